/*
 * Holds one guide entry. It is Serializable so Guide1Adapter can pass it as the "model" intent
 * extra.
 */
package com.example.getdailydiamondtips.model;

import java.io.Serializable;

/** One guide entry: its drawable, its name and its text. Passed whole to the detail page. */
public class Guide1Model implements Serializable {

    /**
     * A drawable resource id, handed to setImageResource.
     */
    public int image;
    public String name;
    public String content;

    public Guide1Model(int image, String name, String content) {
        this.image = image;
        this.name = name;
        this.content = content;
    }
}
