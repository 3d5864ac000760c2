package settings;

/**
 * One row of the settings list: its label and the text of its value.
 */
public class SettingItem
{
	public String label;
	/**
	 * Text shown only. The numbers behind it are kept by the settings screen.
	 */
	public String value;
}
