/*
 * A RelativeLayout holding the item_horizon layout, which init() inflates and adds. The
 * one-argument constructor calls init(), but the two-argument one used for XML inflation does not,
 * so such instances stay empty until init() is called.
 */
package kr.co.dalritec.blackcam.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.dalritec.blackcam.R;

public class HorizonController extends RelativeLayout {

    Context mContext;
    public HorizonController(Context context) {
        super(context);
        this.mContext = context;

        init();
    }

    public HorizonController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Each call inflates and adds another copy of the layout.
     */
    public void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_horizon, this, false);
        addView(view);
    }
}
