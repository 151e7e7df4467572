/*
 * Shows an AWT button whose click runs one of six actions chosen by the first letter of a type
 * string: open a link or local folder, reload the main INI with a path or with null, open a
 * dialog, switch the window state, or end the application. Dialog title, label, link and type sit
 * in slots 0 to 3 of the string array, which SetButtonAllText fills. When the item is loaded from
 * file, fillDataREAD picks the text and link from the value it reads, and the getters return those
 * instead. AddComponentsToPanel places the button and RegisterMyListeners attaches the listener,
 * so both clicks and positive events passed to fillDoEvent end in DoMyClick.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

// polozka je klikaci Button
public class MyButtonURL extends MyBase
{
  Button button=new Button("xxx");
  	
	// dynamicke hodnoty
	String dynamUrl;
	String dynamText;

  
  //*******************************************************************
  //******** tovární metoda
  //*******************************************************************
  private static String baseName="buttonURL";
  
  /**
   * Returns a new button only for the exact, case-sensitive name buttonURL and null for any other
   * name, which the caller has to check.
   */
  public static MyButtonURL getNewObjectByName(String name,VisXPort visxport)
  {
    	if (name.equals(baseName)) return new MyButtonURL(visxport);
    	return null;
  } 
  
    

  //*******************************************************************
  //******** konstrukce
  //*******************************************************************
  public MyButtonURL(VisXPort visxport)
  {
    	super(visxport);
  }


  /**
   * One listener instance, attached to the button in RegisterMyListeners, forwards every click to
   * DoMyClick.
   */
  ButtonUdalost buttonUdalost=new ButtonUdalost();  
  class ButtonUdalost implements ActionListener
  {
  	public void actionPerformed(ActionEvent ee)
    {
 		DoMyClick();
    }  
  }

  
  
  //*******************************************************************
  //******** akce při stisku tlacitka
  //*******************************************************************
  public void DoMyClick() {

    	// The type must be non-empty, because each branch below reads its first character and
    	// charAt(0) throws on an empty string. The branches are separate ifs, but at most one can
    	// match since they all test the same character.
    	System.out.println("stisknuto ButtonURL:"+getLabelOdkaz()+" typ:"+getLabelTypOdkaz());
    	//odkaz na www stranky
    	
    	if (getLabelTypOdkaz().charAt(0)=='A')
    	{
    	  	String odkaz=getLabelOdkaz();
    	  	if ( (odkaz==null) || (odkaz.isEmpty()) )return;

       		try
    		  	{
    		  	// In applet mode the link is turned into a URL and shown in the parent frame. In
    		  	// application mode it names a folder whose runIndex.cmd is started before this
    		  	// program exits.
    		  	if (!visXPort.RunAsApp)
    		  	{
    		  		String webOdkaz=getLabelOdkaz();
    		    	String www=webOdkaz.substring(0,3);
    		    	if (www.compareToIgnoreCase("www")==0 || (webOdkaz.charAt(0)>='0' && webOdkaz.charAt(0)<='9')) //www
    		    	{
    		    		//pripojit http://
    					webOdkaz="http://"+webOdkaz;
    		    	}
    		    	else //lokalni cesta nebo http
    		    	{
    					String newpath=getLabelOdkaz();
    					File file = new File(newpath);
    					// An absolute path becomes a file URL by putting file:/ in front of it.
    					// Anything else is handed to visXPort.getAbsUrl.
    					if (file.isAbsolute())
    						webOdkaz="file:/"+newpath;
    					else //relativni
    					{
    						URL url=visXPort.getAbsUrl(getLabelOdkaz());
    						webOdkaz=url.toString();
    					}
    		    	}
    		    	
    		    	System.out.println("URL:"+webOdkaz+" typ:_parent");
    		    	visXPort.getAppletContext().showDocument(new URL(webOdkaz),"_parent");

    		    }
    		    else //run as app
   		    	{
   					String newpath=getLabelOdkaz();
					File file = new File(newpath);
					// A relative path is turned into a URL by getAbsUrl. Its path part is then
					// made canonical, which removes . and .. segments.
					if (!file.isAbsolute())
					{
					  URL url=visXPort.getAbsUrl(newpath); //relativnî --> absolutní
					  String path=url.getPath();
					  File absFile=new File(path);
					  newpath=absFile.getCanonicalPath();	//zkratit o /./ a ../ apod.
					}

					File dir=new File(newpath);

   					// A missing path shows a message and returns without running anything.
   					if (!dir.exists()) 
   					{
   						JOptionPane.showMessageDialog(null, "CESTA NENALEZENA:\n"+newpath);
   						return;
   					}
   					
   		    		// A path naming a file is replaced by its folder, so runIndex.cmd is looked up
   		    		// beside that file and run with that folder as its working directory.
   		    		if (dir.isFile()) dir=dir.getParentFile(); //pokud dir je ve skutecnosti soubor, vzit jen parent adresar
   		    		File b=new File(dir,"./runIndex.cmd");
	   		    	String absolute=b.getCanonicalPath();
   		    		System.out.println("susteni:"+absolute+" dir:"+dir.getAbsolutePath());
   					Runtime run= Runtime.getRuntime(); 
   					run.exec(new String[]{absolute},null,dir);
   					System.out.println("ukonceni vlastni aplikace");
   					// The program exits right after starting the command and does not wait for it
   					// to finish.
   					System.exit(0);  
   				}
   		    	
   		    }
   		    catch (Exception ex)
    		{
   		      // Any exception from the steps above, such as a malformed URL or a failed exec, is
   		      // shown in a dialog and also logged.
   		      JOptionPane.showMessageDialog(null, "URL ERROR:"+ex.getMessage());
  		      VisXPort.PrintERROR("URL:"+ex.getMessage());
    		}    
    	  
    	}
    	
    	// reload main.ini
    	if (getLabelTypOdkaz().charAt(0)=='B')
    	{
    	  	String odkaz=getLabelOdkaz();
    	  	if ( (odkaz==null) || (odkaz.isEmpty()) )return;
    	  	// Type B reloads the main INI using the link as the path, while type D below passes
    	  	// null.
    	  	visXPort.reloadMainINI(getLabelOdkaz());
    	}
    	
    	// otevrit dialog
    	if (getLabelTypOdkaz().charAt(0)=='C')
    	{
    	  	String odkaz=getLabelOdkaz();
    	  	if ( (odkaz==null) || (odkaz.isEmpty()) )return;
    	  	
    	  	Frame frame=findParentFrame();
   			// The dialog is attached to the nearest parent frame and is given the dialog title and
   			// the link.
   			DialogPack dlg=new DialogPack(frame,visXPort,getLabelDlgTitle(),getLabelOdkaz());
   			dlg.setVisible(true);
    	}  
    	
    	
    	// reload main.ini - listback
    	if (getLabelTypOdkaz().charAt(0)=='D')
    	{
    	  	visXPort.reloadMainINI(null);
    	}
    	
    	
    	// prepnout stav okna
    	if (getLabelTypOdkaz().charAt(0)=='E')
    	{
    	  	visXPort.PrepniStavOkna();
    	}
    	

    	// ukoncit aplikaci
    	if (getLabelTypOdkaz().charAt(0)=='F')
    	{
    		visXPort.UkoncitAplikaci();
    	}
  }
    
    
  //--------------------------------------------------------------------------------
  private String getLabelDlgTitle()
  {
  	// When the item is loaded from file, the dialog title and the button text both come from
  	// dynamText, which fillDataREAD sets. Otherwise each getter reads its own slot: 0 for the
  	// title, 1 for the label and 2 for the link.
  	if (dataMem1.isloadedfromfile) return dynamText;
  	return dataStringArray.getString(0);
  }
  
  private String getLabelButton()
  {
  	if (dataMem1.isloadedfromfile) return dynamText;
  	return dataStringArray.getString(1);
  }
  
  private String getLabelOdkaz()
  {
	if (dataMem1.isloadedfromfile) return dynamUrl;
	return dataStringArray.getString(2);
  }
  
  private String getLabelTypOdkaz()
  {
    // The type is always read from slot 3, even when the item is loaded from file, so it stays
    // fixed while the text and link change.
    return dataStringArray.getString(3);
  }
  
  
  // nastvit nazev a odkaz
  public void SetButtonAllText(String dlgtitle,String label, String odkaz,String type)
  {
	//nastavit string array
	dataStringArray.setSize(4);
	// The slot order here must match the getters: 0 is the title, 1 the label, 2 the link and 3
	// the type.
	dataStringArray.setString(0,dlgtitle);
	dataStringArray.setString(1,label);
	dataStringArray.setString(2,odkaz);
	dataStringArray.setString(3,type);	
  }

  
  //*******************************************************************
  //******** znovunacteni vlasnosti (overridden)
  //*******************************************************************
  void AddComponentsToPanel(JPanel panel)
  {
      panel.add(button);
  }
       
  void RegisterMyListeners()
  {
    button.addActionListener(buttonUdalost);
  }
  
  void initUpdate()
  {
      // data
  	  if (dataMem1.isloadedfromfile)
  	  {
  		  // When the item is loaded from file, a second DataMem built over dataMem1 and this item
  		  // is created. The pair is then inserted at index 0 of their two lists.
  		  DataMem dataMemW=new DataMem(dataMem1,this); 
  		  
       	  poleDataMem.add(0,dataMem1); 
       	  poleDataMemW.add(0,dataMemW);
  	  }
  	 
       // text
      SetTextAccFont(getLabelButton());
      
      // pokud je to  disabled ale neni to zpet:
      if (getLabelTypOdkaz().charAt(0)=='D' && ! visXPort.listBackPath.isBackPath() )
        button.setEnabled(false);

      // Before this line, a type D button is disabled when listBackPath reports no back path.
      setVisible(true);
  }
 
  void setColorBackround(Color colorBackground)
  {
      button.setBackground(colorBackground);
  }
  
  void setColorForegroung(Color colorForeground)
  {
      button.setForeground(colorForeground);
  }
  
  void setEnabled(boolean b)
  {
      button.setEnabled(b);
  }
  
  void updateFont()
  {
      // The font is fitted to the current label text and the item's dimension, so it has to be
      // recomputed whenever the label changes.
      button.setFont(dataFont.GetFont(button,button.getLabel(),getDimension()));
  }
  
  void setVisible(boolean b)
  {
	  button.setVisible(b);
  }
 
  //*******************************************************************
  //******** vlastni akce
  //*******************************************************************
  private void SetTextAccFont(String newtext) //akceptuje font
  { 
    //exit if null
    String text=button.getLabel();
	System.out.println("--------------------------------------------------------------------------------------");
	System.out.println("stavajici >"+text+"<");
	System.out.println("novy >"+newtext+"<");
	System.out.println("--------------------------------------------------------------------------------------");
     
    // A null text leaves the label unchanged, and an equal text skips the font recalculation.
    // Otherwise the label is replaced and the font is fitted to it again.
    if (newtext==null) return;
    if ( (text!=null) && (newtext.compareTo(text)==0) ) return;
        
    button.setLabel(newtext);
    updateFont(); //  znovu nastavit font  
  }

  //******************************************************************* 
  //**** pomocne procedury
  //*******************************************************************  
  public String getNameWithID()
  {
	  // For example, mujID 7 gives buttonURL(7).
	  return String.format("%s(%d)", baseName,mujID);
  }
  
  //*******************************************************************
  //******** načtení dennich dat   fillDataREAD
  //*******************************************************************
  protected void fillDataREAD(int kanal,DataMem dm) //---load data
  {
	  // konkretni reseni META NEBO REAL  kazdy obslouzi svuj
	  if (kanal==0)
	   	{
		  	// Only channel 0 is handled. The value is compared with exact double equality against
		  	// each entry, and the first match wins. For example, a read of 2.0 picks the entry
		  	// whose value is 2.0, while 2.0000001 matches nothing and falls back to the default,
		  	// if one exists, or else to empty strings.
		  	double real=dm.getDataREAL(0); //---get data
		  	
		  	//najit v poli retezec
		  	String text=null;
		  	String url=null;
		  	boolean isurl=false;
		  	for (int i=0;i<dataStringValueArray1.getSizeValue();i++) //polozky
		  	 {
		  	  if (dataStringValueArray1.getValue(i)==real)
		  	  {
		  	  	text=dataStringValueArray1.getString(i); //---get data
		  	  	url=dataStringValueArray1.getURL(i); //---get data
		  	  	isurl=true;
		  	  	break;
		  	  }
		  	 }
			if (!isurl && dataStringValueArray1.IsDefaultString())
			{
				text=dataStringValueArray1.getDefaultString(); //---get data
				url=dataStringValueArray1.getDefaultURL(); //---get data
			}
			//nikdy null
			if (text==null) text=""; 
			if (url==null) url=""; 
			
  	  		SetTextAccFont(text);
  	  		// The chosen text and link are kept so that the getters return them when the item is
  	  		// loaded from file, and a later click follows this link.
  	  		dynamUrl=url; dynamText=text;
  	  		
   	  }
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
  	// Any positive event acts like a button click, while zero or a negative event is ignored.
  	if (event>0) //-EVENT
  	{	
  		DoMyClick();
  	}
  }
  
   
}
