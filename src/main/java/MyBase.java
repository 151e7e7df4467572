/*
 * Base of every screen item: LoadFromINI reads the itemN keys into data holders, then runs the
 * subclass hooks in a fixed order. VisXPort polls each address in poleDataMem, passing its list
 * index as the channel to fillDataREAD, and calls fillDoEvent when the event address changes.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JPanel;

// spolecny zaklad vsech polozek obrazovky
public abstract class MyBase
{
  VisXPort visXPort;
  int mujID;
  /**
   * Only items with this set are enabled or disabled by VisXPort.SetEnabledAll.
   */
  boolean prvekEnableControl; // polozka se zasedi pri nedostupnem zarizeni
  /**
   * When true, UpdateColor paints the foreground gray.
   */
  boolean prvekIsDisable;

  // data polozky z main.ini
  DataPlacement dataPlacement;
  DataFont dataFont;
  DataLook dataLook;
  DataStringArray dataStringArray;
  DataStringValueArray dataStringValueArray;
  DataStringValueArray dataStringValueArray1;
  DataMem dataMem1;
  DataMem dataEvent; // adresa udalosti
  ArrayList<DataMem> poleDataMem=new ArrayList<DataMem>();
  ArrayList<DataMem> poleDataMemW=new ArrayList<DataMem>();

  JPanel panel=new JPanel(new BorderLayout());

  public MyBase(VisXPort visxport)
  {
    visXPort=visxport;
  }

  //*******************************************************************
  //******** nacteni klicu itemN.* z main.ini a sestaveni polozky
  //*******************************************************************
  void LoadFromINI(Properties ini,int id)
  {
    // Keys use this prefix, e.g. id 3 reads item3.place, item3.font and so on.
    String key="item"+id;
    mujID=id;
    // .place has no default, so every item must set it or parsing throws.
    dataPlacement=new DataPlacement(ini.getProperty(key+".place"));
    dataFont=new DataFont(ini.getProperty(key+".font","Dialog,12,center"));
    dataLook=new DataLook(ini.getProperty(key+".colors","#000000,#c0c0c0"),ini.getProperty(key+".valuecolors",""),ini.getProperty(key+".noborder"));
    dataStringArray=new DataStringArray(ini.getProperty(key+".strings",""));
    dataStringValueArray=new DataStringValueArray(ini.getProperty(key+".values",""));
    dataStringValueArray1=new DataStringValueArray(ini.getProperty(key+".values1",""));
    dataMem1=new DataMem(ini.getProperty(key+".data"));
    dataEvent=new DataMem(ini.getProperty(key+".event"));
    // Poll fires no event while the previous value is NaN, so the first value read at startup is
    // not a change.
    dataEvent.hodnota=Double.NaN; // jeste necteno

    panel.setBounds(dataPlacement.rect);
    AddComponentsToPanel(panel);
    RegisterMyListeners();
    initUpdate();
    // initUpdate may register its own addresses; only when it leaves the list empty does the .data
    // address become channel 0.
    if (poleDataMem.isEmpty() && dataMem1.isloadedfromfile) poleDataMem.add(dataMem1);
    // Colors and font come last, after AddComponentsToPanel has made the components they act on.
    UpdateColor();
    updateFont();
  }

  Dimension getDimension()
  {
    return dataPlacement.getDimension();
  }

  Frame findParentFrame()
  {
    // Walks up the parents; returns null when the panel has no Frame ancestor.
    Component c=panel;
    while (c!=null && !(c instanceof Frame)) c=c.getParent();
    return (Frame)c;
  }

  // barvy podle hodnoty a stavu
  void UpdateColor()
  {
    setColorBackround(dataLook.colorValue!=null ? dataLook.colorValue : dataLook.colorBackground);
    setColorForegroung(prvekIsDisable ? Color.gray : dataLook.colorForeground);
  }

  void UpdateColor(double real)
  {
    // E.g. valuecolors "1|#80ff80;7|#ff8080" and value 7 give background #ff8080; a value with no
    // match and no "*" entry restores the normal background.
    dataLook.SetColorValue(real);
    UpdateColor();
  }

  //*******************************************************************
  //******** prepisuji potomci
  //*******************************************************************
  abstract void AddComponentsToPanel(JPanel panel);
  abstract void RegisterMyListeners();
  abstract void initUpdate();
  abstract void setColorBackround(Color colorBackground);
  abstract void setColorForegroung(Color colorForeground);
  abstract void setEnabled(boolean b);
  abstract void updateFont();
  abstract void setVisible(boolean b);
  public abstract String getNameWithID();
  protected abstract void fillDataREAD(int kanal,DataMem dm);
  protected abstract boolean fillDataWRITE(int kanal,DataMem dm);
  protected abstract void fillDoEvent(int event);
}
