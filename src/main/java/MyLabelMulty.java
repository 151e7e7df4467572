/*
 * Shows a centered AWT label inside a panel that draws a one-pixel frame in the label's text
 * colour, unless printNoBorder is set. The text comes from slot 0 of the string array in
 * initUpdate. Later, fillDataREAD maps each read value to a configured string and recolours the
 * item by that value. Enabling or disabling updates the label, the prvekIsDisable flag and the
 * colours together.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import javax.swing.JPanel;

// deklarace tridy
public class MyLabelMulty extends MyBase
{
	class RamovaciPanel extends Panel
	{
		// overridden
		private final static int OKRAJ=1;
		/**
		 * The inset matches the frame width, 1 pixel or 0 without a border, so the label is laid
		 * out inside the drawn rectangle.
		 */
		public  Insets getInsets(){ int okraj=dataLook.printNoBorder ? 0: OKRAJ; return new Insets(okraj,okraj,okraj,okraj); }
       
		public void paint(Graphics g)
		{
			if (!dataLook.printNoBorder)
			{
				Dimension d=getSize();
				g.setColor(label.getForeground());
				// Taking one off the width and height keeps the rectangle inside the panel. For
				// example, a 100 by 20 panel gets its edges at x 0 and 99 and at y 0 and 19.
				g.drawRect(0,0,d.width-1,d.height-1);
			}
		}
	}
	
	// komponenty
	RamovaciPanel border;
  	Label label;
  	
  	
  // tovarni metoda
  private static String baseName="labelmulty";
  public static MyLabelMulty getNewObjectByName(String name,VisXPort visxport)
  {
    if (name.equals(baseName)) return new MyLabelMulty(visxport);
    return null;
  }    
  
  // konstrukce
  public MyLabelMulty(VisXPort visxport)
  {
    super(visxport);
    this.prvekEnableControl=true;
    this.label = new Label("",Label.CENTER); 
	// The label sits in the center of a BorderLayout panel, so it fills the framed area.
	this.border =new RamovaciPanel(); border.setLayout(new BorderLayout());
	border.add(label,BorderLayout.CENTER);
  }
        
  
    
  //--------------------------------------------------------------------------------
  public static String convertToMultiline(String orig)
  {
	// Returns the text unchanged. Both places that set the label text pass it through here.
	return orig;
  }  
  
  
  //--------------------------------------------------------------------------------
  void AddComponentsToPanel(JPanel panel)
  {
	  panel.add(border,BorderLayout.CENTER);
  }
  
  

    
  //--------------------------------------------------------------------------------
  private void SetTextAccFont(String newtext) //akceptuje font
  { 
    //exit if null
     String text=label.getText();
     System.out.println("--------------------------------------------------------------------------------------");
     System.out.println("stavajici >"+text+"<");
     System.out.println("novy >"+newtext+"<");
     System.out.println("--------------------------------------------------------------------------------------");
     
     // A null text is ignored, and an identical text skips the font update. Otherwise the text is
     // set and the font is fitted to it again.
     if (newtext==null) return;
     if ( (text!=null) && (newtext.compareTo(text)==0) ) return;
        
     label.setText(convertToMultiline(newtext));
     updateFont(); //  znovu nastavit font   
  }
 
  void RegisterMyListeners()
  {

  }

 
  void setColorBackround(Color colorBackground)
  {
	  label.setBackground(colorBackground);
  }
  void setColorForegroung(Color colorForeground)
  {
	  label.setForeground(colorForeground);
  }
  
  void setEnabled(boolean b)
  {
	 label.setEnabled(b); // jen je zroven i takhle oznacit za disabled kvuli barvam = UpdateColor
	 // The flag is set before UpdateColor so that the colour update sees the new enabled state.
	 prvekIsDisable=!b;
	 UpdateColor();
  }
  
  void updateFont()
  {
	  // The font is sized for the current text and the placement dimension, so it is recomputed
	  // after each text change.
	  label.setFont(dataFont.GetFont(label,label.getText(),dataPlacement.getDimension()));
  }
  
  void setVisible(boolean b)
  {
	  // Visibility is applied to the framing panel, which hides or shows the label along with it.
	  border.setVisible(b);
  }
  
  
  
  // initializace : nastavit zarovnani a text
  void initUpdate()
  {
      // The alignment comes from the font settings. The initial text is set straight from slot 0
      // without going through SetTextAccFont, so the font is not fitted here.
      label.setAlignment(dataFont.labelAligment);
   
      // dodatecne podle typu noveho objektu
      label.setText(convertToMultiline(dataStringArray.getString(0)));
  }
   
  //******************************************************************* 
  //**** pomocne procedury
  //*******************************************************************
  public String getNameWithID()
  {
	  return String.format("%s(%d)", baseName,mujID);
  }
   
  //*******************************************************************
  //******** načtení dennich dat   fillDataREAD
  //*******************************************************************
  protected void fillDataREAD(int kanal,DataMem dm) //---load data
  {

  	  	// Every channel is handled the same way. The first entry whose value exactly equals the
  	  	// read value gives the text. Otherwise the default string is used if one exists, or else
  	  	// an empty string. The colour is then updated using the same value.
  	  	double real=dm.getDataREAL(0); //---get data
	  	
	  	//najit v poli retezec
	  	String text=null;
	  	for (int i=0;i<dataStringValueArray.getSizeValue();i++) //polozky
	  	 {
	  	  if (dataStringValueArray.getValue(i)==real)
	  	  {
	  	  	text=dataStringValueArray.getString(i); //---get data
	  	  	break;
	  	  }
	  	 }
		if (text==null && dataStringValueArray.IsDefaultString())
			text=dataStringValueArray.getDefaultString(); //---get data
			
		//nikdy null
		if (text==null) text=""; 
			
	  	SetTextAccFont(text);
	  	
	   //prejit na jinou barvu
	   UpdateColor(real);
	   
  }


  //*******************************************************************
  //******** odeslání dat   fillDataWRITE
  //*******************************************************************
  protected boolean fillDataWRITE(int kanal,DataMem dm) //--- send data
  {
     // Nothing is sent, and the method always reports success.
     return true; 
  }
  
  //*******************************************************************
  //******** vyvolani doeventu fillDoEvent
  //*******************************************************************
  protected void fillDoEvent(int event)
  {
  }
  
  
}
