/*
 * Parses an item's "name,size,alignment" font text and gives a plain font shrunk one point at a
 * time until the text fits the item's box.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;

// pismo polozky: nazev,velikost,left|center|right
public class DataFont
{
  String fontName;
  int fontSize;
  int labelAligment;

  public DataFont(String text)
  {
    String[] s=text.split(",");
    fontName=s[0].trim();
    fontSize=Integer.parseInt(s[1].trim());
    String zarovnani=s[2].trim();
    // Any word other than left or right gives CENTER.
    labelAligment=zarovnani.equals("left") ? Label.LEFT : zarovnani.equals("right") ? Label.RIGHT : Label.CENTER;
  }

  // pismo z main.ini, zmensovane dokud se text nevejde
  Font GetFont(Component c,String text,Dimension d)
  {
    Font font=new Font(fontName,Font.PLAIN,fontSize);
    // Fitting means width+10 and height+4 inside the box; size 12 that fits only at 10 checks 12,
    // 11, 10 and returns 10. Null text skips shrinking.
    for (int size=fontSize-1; size>0 && text!=null; size--)
    {
      FontMetrics fm=c.getFontMetrics(font);
      if (fm.stringWidth(text)+10<=d.width && fm.getHeight()+4<=d.height) break;
      font=new Font(fontName,Font.PLAIN,size);
    }
    return font;
  }
}
