/*
 * Robolectric tests that walk the guide, emote, skin tool, calculator and refer screens with ads
 * switched off. Each screen is built through create, start and resume, a view is clicked, and the
 * intent it started is read back from the shadow activity. The class and extras of that intent are
 * then compared with the expected target. Some tests feed the captured intent straight into the
 * next screen, so an extra such as the model or the title travels the same way it would on a
 * device.
 */
package com.example.getdailydiamondtips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.getdailydiamondtips.activity.CalculatorActivity;
import com.example.getdailydiamondtips.activity.DiamondCalActivity;
import com.example.getdailydiamondtips.activity.DiamondDataActivity;
import com.example.getdailydiamondtips.activity.DiamondGuide1Activity;
import com.example.getdailydiamondtips.activity.DiamondGuideActivity;
import com.example.getdailydiamondtips.activity.DiamondsAppActivity;
import com.example.getdailydiamondtips.activity.EmoteActivity;
import com.example.getdailydiamondtips.activity.HowToUseActivity;
import com.example.getdailydiamondtips.activity.ReferActivity;
import com.example.getdailydiamondtips.activity.Skintool1Activity;
import com.example.getdailydiamondtips.activity.SkintoolActivity;
import com.example.getdailydiamondtips.model.Guide1Model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import peter.emotes.skins.R;

/** Browsing the guides, the how-to pages, the calculator and the refer screen. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    /**
     * With ads and the fallback off, screens start no link activity that tap would read instead of
     * the button's target.
     */
    @Before
    public void noAds() {
        AppTestSupport.ads("off", "off");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each tap sees only what its own
     * click started; if nothing started, next is null and the assertion throws.
     */
    private static Intent tap(Activity activity, int buttonId, Class<? extends Activity> expected) {
        activity.findViewById(buttonId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertOpensGuide(Activity activity, int buttonId, String name, int id) {
        Intent next = tap(activity, buttonId, DiamondGuide1Activity.class);
        assertEquals(name, next.getStringExtra("name"));
        // The default of -1 makes a missing id extra fail the comparison instead of passing as 0.
        assertEquals(id, next.getIntExtra("id", -1));
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * Expected name and id pairs, spelled exactly as the screens send them ("Treniding Map"
     * included); Top Vehicles and Vehicles share id 0, and both skin tool buttons lead to
     * Skintool1Activity.
     */
    @Test
    public void hubsAndMenusOpenTheirTargetsWithNameAndId() {
        DiamondsAppActivity diamonds = open(DiamondsAppActivity.class);
        tap(diamonds, R.id.diamond_guide_button, DiamondGuideActivity.class);
        tap(diamonds, R.id.calculator_button, CalculatorActivity.class);

        DiamondGuideActivity guide = open(DiamondGuideActivity.class);
        assertOpensGuide(guide, R.id.vehicles, "Vehicles", 0);
        assertOpensGuide(guide, R.id.parachute, "Parachute", 1);
        assertOpensGuide(guide, R.id.weapons, "Weapons", 2);
        assertOpensGuide(guide, R.id.characters, "Characters", 3);

        EmoteActivity emotes = open(EmoteActivity.class);
        assertOpensGuide(emotes, R.id.free_fire, "Free Fire", 4);
        assertOpensGuide(emotes, R.id.pbg, "PBG", 5);
        assertOpensGuide(emotes, R.id.joa, "JOA", 6);
        assertOpensGuide(emotes, R.id.favorite, "Favorite", 7);

        SkintoolActivity skinTool = open(SkintoolActivity.class);
        tap(skinTool, R.id.skin_tool_button, Skintool1Activity.class);
        tap(skinTool, R.id.skin_tool_refer_button, Skintool1Activity.class);
        assertOpensGuide(skinTool, R.id.top_gun_button, "Top Gun", 8);
        assertOpensGuide(skinTool, R.id.trending_map_button, "Treniding Map", 9);
        assertOpensGuide(skinTool, R.id.famous_skin_button, "Famous Skin", 10);
        assertOpensGuide(skinTool, R.id.top_vehicles_button, "Top Vehicles", 0);

        Skintool1Activity skinTool1 = open(Skintool1Activity.class);
        assertOpensGuide(skinTool1, R.id.pro_dress_button, "Pro Dress", 12);
        assertOpensGuide(skinTool1, R.id.rare_emotes_button, "Rare Emotes", 7);
        assertOpensGuide(skinTool1, R.id.gun_skins_button, "Gun Skins", 8);
        assertOpensGuide(skinTool1, R.id.trending_button, "Trending", 11);
        tap(skinTool1, R.id.refer_button, ReferActivity.class);
    }

    @Test
    public void guideListShowsTheItemsOfItsIdInTwoColumns() {
        // Each row holds id, item count and first item name; 99 matches no list and must show the
        // id-0 list (7 items, "Sport Car"), and 4 and 7 both give 16 items starting with "Hello".
        Object[][] lists = {
                {0, 7, "Sport Car"}, {1, 12, "Apocalypse"}, {2, 7, "AN94"}, {3, 15, "Miguel"},
                {4, 16, "Hello"}, {7, 16, "Hello"}, {8, 6, "Mag-7"}, {9, 4, "Santa Caterina"},
                {10, 9, "Breakdance Bundle"}, {11, 6, "Red Criminal"}, {12, 14, "Season 1"},
                {99, 7, "Sport Car"},
        };
        for (Object[] list : lists) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondGuide1Activity.class)
                    .putExtra("name", "Guide").putExtra("id", (int) list[0]);
            DiamondGuide1Activity activity = open(DiamondGuide1Activity.class, intent);
            assertEquals("Guide", activity.binding.titleText.getText().toString());
            assertEquals(2, ((GridLayoutManager) activity.binding.recyclerView.getLayoutManager()).getSpanCount());
            assertEquals("id " + list[0], list[1], activity.binding.recyclerView.getAdapter().getItemCount());
            // Child 0 exists because setup has laid out the recycler, so its first visible row is
            // item 0.
            TextView first = activity.binding.recyclerView.getChildAt(0).findViewById(R.id.item_name);
            assertEquals(list[2], first.getText().toString());
        }
    }

    @Test
    public void tappingAGuideItemOpensItsDetailPage() {
        // No name extra is given; id 3 is the Characters list, and child 1, its second item, is
        // "Kla".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondGuide1Activity.class).putExtra("id", 3);
        DiamondGuide1Activity list = open(DiamondGuide1Activity.class, intent);
        list.binding.recyclerView.getChildAt(1).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        Guide1Model model = (Guide1Model) details.getSerializableExtra("model");
        assertEquals("Kla", model.name);

        // The detail page gets the captured intent, so the Serializable model travels as it would
        // between real screens; title and subtitle both show the model's name.
        DiamondDataActivity page = open(DiamondDataActivity.class, details);
        assertEquals("Kla", text(page, R.id.title_text));
        assertEquals("Kla", text(page, R.id.subtitle_text));
        assertEquals(page.getString(R.string.actor_2), text(page, R.id.content_text));
        assertEquals(R.drawable.new_icon_img_char2,
                shadowOf(page.binding.imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void howToButtonsOpenThePageWithTheirTitleAndText() {
        DiamondGuideActivity guide = open(DiamondGuideActivity.class);
        SkintoolActivity skinTool = open(SkintoolActivity.class);
        Skintool1Activity skinTool1 = open(Skintool1Activity.class);
        // Each row holds the screen, its button, the expected title and the expected text
        // resource; both skin tool screens show howto3 under differently cased titles.
        Object[][] pages = {
                {guide, R.id.diamond_how_to, "Diamond", R.string.howto1},
                {guide, R.id.tips_and_tricks, "Tips & Tricks", R.string.howto2},
                {skinTool, R.id.how_to_use_button, "How to use", R.string.howto3},
                {skinTool1, R.id.how_to_use_button, "How To Use", R.string.howto3},
        };
        for (Object[] page : pages) {
            // The intent the button started opens the how-to page itself, so its extras alone
            // decide the title and text shown.
            HowToUseActivity howTo = open(HowToUseActivity.class, tap((Activity) page[0], (int) page[1], HowToUseActivity.class));
            assertEquals(page[2], text(howTo, R.id.title_text));
            assertEquals(howTo.getString((int) page[3]), text(howTo, R.id.content_text));
        }
    }

    @Test
    public void calculatorMenuOpensTheCalculatorThatPricesDiamonds() {
        CalculatorActivity menu = open(CalculatorActivity.class);
        tap(menu, R.id.first_button, DiamondCalActivity.class);
        tap(menu, R.id.second_button, DiamondCalActivity.class);
        tap(menu, R.id.third_button, DiamondCalActivity.class);
        tap(menu, R.id.fourth_button, DiamondCalActivity.class);

        DiamondCalActivity calculator = open(DiamondCalActivity.class);
        // 400 diamonds must give a price of 5.0, printed with one decimal place.
        calculator.binding.diamondInput.setText("400");
        calculator.binding.calculateButton.performClick();
        assertEquals("Buying This Much Diamonds will cost: 5.0 Dollars", calculator.binding.resultText.getText().toString());

        // An empty field and a lone dot both fail as numbers: each shows a toast, giving 2 in all,
        // and the previous result stays unchanged.
        for (String input : new String[] {"", "."}) {
            calculator.binding.diamondInput.setText(input);
            calculator.binding.calculateButton.performClick();
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Buying This Much Diamonds will cost: 5.0 Dollars", calculator.binding.resultText.getText().toString());
    }

    @Test
    public void referSharesTheAppAsText() {
        ReferActivity refer = open(ReferActivity.class);
        refer.binding.shareButton.performClick();
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text carries the store link of the emotes.skins package.
        assertEquals("Check out the App at: https://play.google.com/store/apps/details?id=com.example.emotes.skins",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
