// Stand-in for the card view of the Hitex CardView B4A library: an androidx CardView holding one
// B4A panel (BALayout) that fills the card.
package com.card;

import android.content.Context;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import anywheresoftware.b4a.BALayout;

public class CustomCardView extends CardView {
    public final BALayout panel;

    public CustomCardView(Context context) {
        super(context);
        panel = new BALayout(context);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
