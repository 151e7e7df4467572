import java.awt.Color;

// vzhled polozky: barvy, barva pozadi podle hodnoty, ramecek
public class DataLook
{
  boolean printNoBorder;
  Color colorForeground;
  Color colorBackground;
  Color colorValue; // posledni barva podle hodnoty
  DataStringValueArray valueColors;

  public DataLook(String colors,String valuecolors,String noborder)
  {
    String[] s=colors.split(",");
    colorForeground=Color.decode(s[0].trim());
    colorBackground=Color.decode(s[1].trim());
    valueColors=new DataStringValueArray(valuecolors);
    printNoBorder=Boolean.parseBoolean(noborder);
  }

  // barva pozadi pro hodnotu, jinak vychozi (*), jinak zadna
  void SetColorValue(double real)
  {
    // The * entry is the fallback and a matching value overrides it; with equal values the last
    // wins. No match and no * clears colorValue, so the base background returns.
    String barva=valueColors.IsDefaultString() ? valueColors.getDefaultString() : null;
    for (int i=0;i<valueColors.getSizeValue();i++)
      if (valueColors.getValue(i)==real) barva=valueColors.getString(i);
    colorValue=(barva==null) ? null : Color.decode(barva.trim());
  }
}
