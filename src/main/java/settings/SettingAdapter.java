/*
 * Backs a list view with the mutable items list, one row per element in list order. getView reads
 * items on every call, so after a caller changes an item or replaces the list it notifies the
 * adapter and the list redraws.
 */
package settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each item as a two-line row: its label above its value.
 */
public class SettingAdapter extends BaseAdapter
{
	public final Context context;
	public ArrayList<SettingItem> items = new ArrayList<>();

	public SettingAdapter(Context context)
	{
		this.context = context;
	}

	@Override // android.widget.Adapter
	public int getCount()
	{
		return this.items.size();
	}

	@Override // android.widget.Adapter
	public Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override // android.widget.Adapter
	public long getItemId(int position)
	{
		// The position serves as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override // android.widget.Adapter
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused as it is; only when none is given is the platform's two-line
		// layout inflated, and both texts are set every time so no old values remain.
		View view = convertView;
		if (view == null)
		{
			view = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		SettingItem item = this.items.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(item.label);
		((TextView) view.findViewById(android.R.id.text2)).setText(item.value);
		return view;
	}
}
