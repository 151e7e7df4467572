/*
 * Runs as an application from an ini path or as an applet from main.ini beside its page, builds
 * the screen's items from the ini and polls the device every 500 ms over one socket opened on
 * demand. Each read sends an address line and parses a number line back; any failure closes the
 * socket, disables the items and leaves reconnecting to the next cycle. Screen links push the
 * current ini onto a back stack that a null link pops.
 */
import java.applet.Applet;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

// zobrazeni pameti zarizeni za Lantronix XPort, aplikace i applet
public class VisXPort extends Applet
{
  /**
   * main sets this before init, so init keeps the given path instead of the page's base.
   */
  boolean RunAsApp=false;
  ListBackPath listBackPath=new ListBackPath();
  URL iniUrl; // ini prave zobrazene obrazovky
  String device; // host:port zarizeni
  ArrayList<MyBase> polePrvku=new ArrayList<MyBase>();
  /**
   * A daemon timer, so it does not keep the JVM alive; its single thread runs the screen and
   * dialog polls one after another, never together on the socket.
   */
  Timer timer=new Timer(true);

  // spojeni se zarizenim
  Socket socket;
  BufferedReader in;
  PrintWriter out;

  //*******************************************************************
  //******** start jako aplikace: VisXPort cesta/main.ini
  //*******************************************************************
  public static void main(String[] args) throws Exception
  {
    VisXPort visXPort=new VisXPort();
    visXPort.RunAsApp=true;
    visXPort.iniUrl=new File(args[0]).toURI().toURL();
    Frame frame=new Frame("VisXPort");
    frame.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { System.exit(0); } });
    frame.add(visXPort);
    // init runs before pack so the ini's size is the preferred size the frame packs to.
    visXPort.init();
    frame.pack();
    frame.setVisible(true);
    visXPort.start();
  }

  // applet: main.ini vedle stranky
  public void init()
  {
    if (!RunAsApp)
    {
      iniUrl=getDocumentBase();
      // The document base must be set first, since getAbsUrl resolves against iniUrl.
      iniUrl=getAbsUrl("main.ini");
    }
    setLayout(null);
    polePrvku=LoadINI(iniUrl,this);
  }

  public void start()
  {
    // Poll reads the polePrvku field on each run, so after reloadMainINI the new screen's items
    // are the ones polled.
    timer.schedule(new TimerTask() { public void run() { Poll(polePrvku); } },0,500);
  }

  //*******************************************************************
  //******** nacteni ini a sestaveni polozek do kontejneru
  //*******************************************************************
  ArrayList<MyBase> LoadINI(URL url,Container cont)
  {
    ArrayList<MyBase> pole=new ArrayList<MyBase>();
    Properties ini=new Properties();
    try (InputStream is=url.openStream())
    {
      ini.load(is);
    }
    catch (Exception ex)
    {
      PrintERROR("INI "+url+": "+ex.getMessage());
      // A missing or unreadable ini gives an empty screen with nothing to poll.
      return pole;
    }
    device=ini.getProperty("device",device);
    String[] size=ini.getProperty("size","400,300").split(",");
    cont.setPreferredSize(new Dimension(Integer.parseInt(size[0].trim()),Integer.parseInt(size[1].trim())));

    // Items must be numbered from 1 without gaps; with item1, item2 and item4 only two are loaded.
    for (int i=1; ini.getProperty("item"+i)!=null; i++)
    {
      String name=ini.getProperty("item"+i).trim();
      // Unknown names are logged and skipped, and the numbering goes on.
      MyBase prvek=MyButtonURL.getNewObjectByName(name,this);
      if (prvek==null) prvek=MyLabelMulty.getNewObjectByName(name,this);
      if (prvek==null)
      {
        PrintERROR("neznama polozka item"+i+"="+name);
        continue;
      }
      cont.add(prvek.panel);
      prvek.LoadFromINI(ini,i);
      pole.add(prvek);
    }
    cont.validate();
    return pole;
  }

  //*******************************************************************
  //******** cteni zarizeni
  //*******************************************************************
  void Poll(ArrayList<MyBase> pole)
  {
    try
    {
      for (MyBase prvek : pole)
      {
        for (int k=0;k<prvek.poleDataMem.size();k++)
        {
          DataMem dm=prvek.poleDataMem.get(k);
          dm.hodnota=Read(dm.adresa);
          prvek.fillDataREAD(k,dm);
        }
        if (prvek.dataEvent.isloadedfromfile)
        {
          double minule=prvek.dataEvent.hodnota;
          prvek.dataEvent.hodnota=Read(prvek.dataEvent.adresa);
          // Fires only on a real change after a first read, on the event thread, with the value
          // truncated to int: 2.7 gives 2.
          if (prvek.dataEvent.hodnota!=minule && !Double.isNaN(minule)) SwingUtilities.invokeLater(() -> prvek.fillDoEvent((int)prvek.dataEvent.hodnota));
        }
      }
      // Reached only when every read succeeded, so items come back after a reconnect.
      SetEnabledAll(pole,true);
    }
    catch (Exception ex)
    {
      PrintERROR("XPort "+device+": "+ex);
      // Close errors, including a null socket, are ignored; the null forces a new connection in
      // the next Read.
      try { socket.close(); } catch (Exception ex2) {}
      socket=null;
      SetEnabledAll(pole,false);
    }
  }

  // hodnota adresy ze zarizeni: posle adresu, prijme cislo
  double Read(String adresa) throws Exception
  {
    if (socket==null)
    {
      // Device text is "host:port", e.g. "host:10001"; connecting and each read time out after 1
      // s.
      String[] hostPort=device.split(":");
      socket=new Socket();
      socket.connect(new InetSocketAddress(hostPort[0],Integer.parseInt(hostPort[1])),1000);
      socket.setSoTimeout(1000);
      in=new BufferedReader(new InputStreamReader(socket.getInputStream()));
      out=new PrintWriter(socket.getOutputStream(),true);
    }
    out.println(adresa);
    // readLine returns null once the peer closes, which throws here and lands in Poll's handler.
    return Double.parseDouble(in.readLine().trim());
  }

  void SetEnabledAll(ArrayList<MyBase> pole,boolean b)
  {
    for (MyBase prvek : pole)
      if (prvek.prvekEnableControl) prvek.setEnabled(b);
  }

  //*******************************************************************
  //******** sluzby pro polozky
  //*******************************************************************
  // odkaz vzhledem k ini prave zobrazene obrazovky
  public URL getAbsUrl(String odkaz)
  {
    try
    {
      // Relative links resolve against the current screen's ini; malformed ones are logged and
      // give null.
      return new URL(iniUrl,odkaz);
    }
    catch (Exception ex)
    {
      PrintERROR("URL "+odkaz+": "+ex.getMessage());
      return null;
    }
  }

  // nova obrazovka z odkazu, null = zpet na posledni opustenou
  public void reloadMainINI(String odkaz)
  {
    // Going back with an empty stack does nothing.
    if (odkaz==null && !listBackPath.isBackPath()) return;
    if (odkaz==null) iniUrl=listBackPath.pop();
    else
    {
      listBackPath.push(iniUrl);
      iniUrl=getAbsUrl(odkaz);
    }
    removeAll();
    polePrvku=LoadINI(iniUrl,this);
    repaint();
  }

  // cela obrazovka a zpet
  public void PrepniStavOkna()
  {
    GraphicsDevice gd=GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
    // Makes the applet's window full screen when none is, otherwise leaves full screen.
    gd.setFullScreenWindow(gd.getFullScreenWindow()==null ? SwingUtilities.getWindowAncestor(this) : null);
  }

  public void UkoncitAplikaci()
  {
    System.exit(0);
  }

  public static void PrintERROR(String text)
  {
    System.err.println("ERROR: "+text);
  }
}
