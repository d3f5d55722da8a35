/*
 * Shows each schedule string as a black, size-20 TextView in a list. The background depends on the
 * text: rows that contain " at Boston" get the home drawable, and all other rows get the default
 * drawable.
 */
package misaTro.Boston.Bruins.Schedule;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpecialAdapter extends ArrayAdapter<String> {

	private int m_atColor = 0xffeeeeee;
	private int m_vsColor = 0x00fdb934;
	private int m_NoneColor = 0X0000000;
	private String[] m_items;
	private Context m_context;
	/**
	 * Marker substring that selects the home background. The match is case-sensitive and can sit
	 * anywhere in the row, so any row lacking this exact text gets the default drawable.
	 */
	private CharSequence m_vs = " at Boston";

	public SpecialAdapter(Context context, int textViewResourceId,
			String[] objects) {
		super(context, textViewResourceId, objects);
		m_context = context;
		// Kept so getView can index rows by position in the same array the base class was given.
		m_items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Reuses a recycled view when the list passes one in. The cast relies on recycled views
		// being TextViews created here.
		TextView tv = (TextView) convertView;
		if (convertView == null)
			tv = new TextView(m_context);
		tv.setText(m_items[position]);
		tv.setTextSize(20);
		Resources res = m_context.getResources();
		Drawable backgroundImage = res
				.getDrawable(R.drawable.lvbackground3);
		Drawable backgroundImageHome = res
				.getDrawable(R.drawable.lvbackgroundhome3);
		if (m_items[position].contains(m_vs)) {
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundDrawable(backgroundImageHome);
		} else {

			tv.setTextColor(Color.BLACK);
			tv.setBackgroundDrawable(backgroundImage);

		}
		return tv;
	}
}
