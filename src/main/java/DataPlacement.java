/*
 * Parses "x,y,width,height" into the item's rectangle; fewer than four integer parts makes the
 * constructor throw.
 */
import java.awt.Dimension;
import java.awt.Rectangle;

// umisteni polozky: x,y,sirka,vyska
public class DataPlacement
{
  Rectangle rect;

  public DataPlacement(String text)
  {
    String[] s=text.split(",");
    rect=new Rectangle(Integer.parseInt(s[0].trim()),Integer.parseInt(s[1].trim()),Integer.parseInt(s[2].trim()),Integer.parseInt(s[3].trim()));
  }

  Dimension getDimension()
  {
    return rect.getSize();
  }
}
