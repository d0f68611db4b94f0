/*
 * Shows a list of Guide1Model rows, each with an image and a name, and opens DiamondDataActivity
 * with the tapped entry as a serialized extra. Row views are inflated once per ViewHolder and
 * reused. Binding only swaps the image, the text and the click listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.getdailydiamondtips.activity.DiamondDataActivity;
import com.example.getdailydiamondtips.model.Guide1Model;

import java.util.ArrayList;

import peter.emotes.skins.R;

/** The guide list's items; a tap opens the item's detail page. */
public class Guide1Adapter extends RecyclerView.Adapter<Guide1Adapter.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference, not copied. getItemCount reads its size live, so a caller that changes
     * the list must notify the adapter.
     */
    private final ArrayList<Guide1Model> items;

    public Guide1Adapter(Context context, ArrayList<Guide1Model> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets that parent's layout params, but not
        // attached. The RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Guide1Model model = items.get(position);
        holder.image.setImageResource(model.image);
        holder.name.setText(model.name);
        // Each bind replaces the previous listener, so a recycled row always opens the entry it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, DiamondDataActivity.class);
            // Stored as a Serializable extra under "model". The detail screen must read it under
            // the same key.
            intent.putExtra("model", model);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, not on every bind.
            image = itemView.findViewById(R.id.item_image);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
