package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import jp.gr.java_conf.kuroalice.imagespnner.R;
import jp.gr.java_conf.kuroalice.imagespnner.SpinnerSet;

/**
 * Offers the choices of a tapped row in a list dialog: the direction, the time (1 to 10 seconds) or
 * the turns (1 to 20). A choice sets the screen's value and the row's text.
 */
public class SettingItemClickListener implements AdapterView.OnItemClickListener
{
	public final SpinnerSet activity;

	public SettingItemClickListener(SpinnerSet activity)
	{
		this.activity = activity;
	}

	@Override // android.widget.AdapterView.OnItemClickListener
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
		final String[] choices;
		// Row 0 is the direction, whose choices are right, then left.
		if (position == 0)
		{
			choices = new String[]{this.activity.getString(R.string.right_spin), this.activity.getString(R.string.left_spin)};
		}
		else
		{
			// Row 1 is the time and row 2 the turns.
			choices = new String[position == 1 ? 10 : 20];
			// The time uses the seconds unit and the turns use the counting unit.
			String unit = this.activity.getString(position == 1 ? R.string.byou : R.string.suu);
			for (int i = 0; i < choices.length; i++)
			{
				// The choices are numbered from 1, so choice i means i + 1.
				choices[i] = (i + 1) + " " + unit;
			}
		}
		new AlertDialog.Builder(this.activity).setTitle(this.activity.data.get(position).label)
				.setItems(choices, new DialogInterface.OnClickListener()
				{
					@Override // android.content.DialogInterface.OnClickListener
					public void onClick(DialogInterface dialog, int which)
					{
						SpinnerSet activity = SettingItemClickListener.this.activity;
						if (position == 0)
						{
							// Right gives 1 and left gives -1.
							activity.spinDirection = which == 0 ? 1 : -1;
						}
						else if (position == 1)
						{
							activity.spinTime = which + 1;
						}
						else
						{
							activity.spinSuu = which + 1;
						}
						// The row shows the chosen text itself, while the number is stored on the
						// screen.
						activity.data.get(position).value = choices[which];
						activity.adapter.notifyDataSetChanged();
					}
				}).show();
	}
}
