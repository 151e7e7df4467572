/*
 * Drives the program as a user would: app starts it through main on example/main.ini and takes the
 * newest frame's first component, while AppletHost runs it as an applet on the example folder.
 * XPortDevice, started once on port 10001, answers reads with the values the tests set. Tests
 * whose buttons exit the JVM run in a child JVM through this class's main and check its exit code.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

// ulohy VisXPort, jeden test na ulohu; zarizeni je jeho zastupce na portu z example/main.ini
public class VisXPortTest
{
  static final String MAIN="example/main.ini";
  static ServerSocket device;
  @Rule public TemporaryFolder tmp=new TemporaryFolder();

  @BeforeClass public static void startDevice() throws Exception { device=XPortDevice.start(10001); }

  // spusteni jako uzivatel: VisXPort ini
  static VisXPort app(String ini) throws Exception
  {
    VisXPort.main(new String[]{ini});
    Frame[] f=Frame.getFrames();
    // Frames from earlier tests stay listed, so the last one is taken as the newest; its component
    // 0 is the VisXPort that main added.
    return (VisXPort)f[f.length-1].getComponent(0);
  }

  static void click(MyBase prvek) throws Exception
  {
    Button b=((MyButtonURL)prvek).button;
    EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,"")));
    // An empty invokeAndWait returns only after the queued click has been dispatched, since the
    // event queue runs in order.
    EventQueue.invokeAndWait(() -> {});
  }

  static void until(BooleanSupplier c) throws Exception
  {
    // Up to 50 checks 100 ms apart, about 5 s; the final assert checks once more.
    for (int i=0;i<50 && !c.getAsBoolean();i++) Thread.sleep(100);
    assertTrue(c.getAsBoolean());
  }

  static boolean shown(VisXPort v,String ini)
  {
    // A suffix match: "main.ini" also matches "example/main.ini".
    return v.iniUrl.toString().endsWith(ini);
  }

  static String text(MyBase prvek)
  {
    return prvek instanceof MyLabelMulty ? ((MyLabelMulty)prvek).label.getText() : ((MyButtonURL)prvek).button.getLabel();
  }

  // A a F v dalsim JVM: klik na jedine tlacitko
  public static void main(String[] args) throws Exception
  {
    click(app(args[0]).polePrvku.get(0));
  }

  int child(String strings) throws Exception
  {
    File ini=new File(tmp.getRoot(),"main.ini");
    Files.write(ini.toPath(),("item1=buttonURL\nitem1.place=0,0,100,30\nitem1.strings="+strings).getBytes());
    // Same classpath but its own JVM, so System.exit ends only the child; it must finish within 30
    // s.
    Process p=new ProcessBuilder("java","-cp",System.getProperty("java.class.path"),"VisXPortTest",ini.getPath()).inheritIO().start();
    assertTrue(p.waitFor(30,TimeUnit.SECONDS));
    return p.exitValue();
  }

  @Test public void startAsApplication() throws Exception
  {
    VisXPort v=app(MAIN);
    // Expects 9 items in example/main.ini, the fourth placed at 220,60 with size 190x40.
    assertEquals(9,v.polePrvku.size());
    assertEquals("Kotel",text(v.polePrvku.get(0)));
    assertEquals(new Rectangle(220,60,190,40),v.polePrvku.get(3).panel.getBounds());
    assertEquals("Obrazovka B",text(v.polePrvku.get(3)));
  }

  @Test public void startAsApplet() throws Exception
  {
    VisXPort v=new AppletHost("example").applet;
    assertEquals("Kotel",text(v.polePrvku.get(0)));
    assertTrue(v.polePrvku.get(0).panel.isShowing());
  }

  @Test public void labelFollowsDevice() throws Exception
  {
    XPortDevice.set("kotel.stav",1);
    MyLabelMulty l=(MyLabelMulty)app(MAIN).polePrvku.get(1);
    until(() -> l.label.getText().equals("Zapnuto") && l.label.getBackground().equals(new Color(0x80ff80)));
    XPortDevice.set("kotel.stav",7);
    until(() -> l.label.getText().equals("Porucha") && l.label.getBackground().equals(new Color(0xff8080)));
    // With the server closed, reads fail and the label turns gray; a new server on the same port
    // lets Poll reconnect and restore black.
    device.close();
    until(() -> l.label.getForeground().equals(Color.gray));
    device=XPortDevice.start(10001);
    until(() -> l.label.getForeground().equals(Color.black));
  }

  @Test public void buttonFollowsDevice() throws Exception
  {
    XPortDevice.set("rezim",1);
    VisXPort v=app(MAIN);
    until(() -> text(v.polePrvku.get(8)).equals("Rezim 1"));
    click(v.polePrvku.get(8));
    assertTrue(shown(v,"example/b.ini"));
  }

  @Test public void deviceEventClicksButton() throws Exception
  {
    XPortDevice.set("rezim",1);
    XPortDevice.set("okno",1);
    VisXPort v=app(MAIN);
    until(() -> text(v.polePrvku.get(8)).equals("Rezim 1"));
    // The event value 1 read at startup replaces NaN without firing, so the screen stays.
    assertTrue(shown(v,"main.ini")); // hodnota pri startu neni zmenou
    XPortDevice.set("okno",2);
    until(() -> shown(v,"b.ini"));
  }

  @Test public void appletButtonAOpensPages() throws Exception
  {
    MyButtonURL b=(MyButtonURL)new AppletHost("example").applet.polePrvku.get(2);
    String relativni=new File("example/a.html").getCanonicalFile().toURI().toString();
    // Pairs of link text and the URL showDocument is expected to get; "a.html" resolves against
    // the example folder.
    String[][] odkazy={{"www.x","http://www.x"},{"127.0.0.1/x","http://127.0.0.1/x"},{"/tmp/x.html","file://tmp/x.html"},{"a.html",relativni}};
    for (String[] odkaz : odkazy)
    {
      b.SetButtonAllText("","",odkaz[0],"A");
      click(b);
      assertEquals(odkaz[1],AppletHost.lastDocument.toString());
    }
    AppletHost.lastDocument=null;
    b.SetButtonAllText("","","","A");
    click(b);
    // An empty link is expected to show no document.
    assertNull(AppletHost.lastDocument);
  }

  @Test public void buttonARunsProgramAndExits() throws Exception
  {
    File cmd=new File(tmp.newFolder("my prog"),"runIndex.cmd");
    Files.write(cmd.toPath(),"#!/bin/sh\ntouch spusteno\n".getBytes());
    cmd.setExecutable(true);
    // The program folder has a space in its name; the script is expected to run with that folder
    // as its working directory, where it creates spusteno.
    assertEquals(0,child("|A|my prog|A"));
    until(() -> new File(cmd.getParentFile(),"spusteno").exists());
  }

  @Test public void screensAndBack() throws Exception
  {
    VisXPort v=app(MAIN);
    assertFalse(((MyButtonURL)v.polePrvku.get(5)).button.isEnabled());
    click(v.polePrvku.get(3));
    assertEquals("Obrazovka B",text(v.polePrvku.get(0)));
    click(v.polePrvku.get(1));
    assertTrue(shown(v,"main.ini"));
    // Going back is expected to empty the back stack.
    assertFalse(v.listBackPath.isBackPath());
  }

  @Test public void dialogPack() throws Exception
  {
    click(app(MAIN).polePrvku.get(4));
    DialogPack d=null;
    for (Window w : Window.getWindows()) if (w instanceof DialogPack && w.isShowing()) d=(DialogPack)w;
    assertEquals("Dialog C",d.getTitle());
    assertEquals("Stav kotle",text(d.polePrvku.get(0)));
    // Closing runs the dialog's windowClosing handler, which disposes it.
    d.dispatchEvent(new WindowEvent(d,WindowEvent.WINDOW_CLOSING));
    assertFalse(d.isDisplayable());
  }

  @Test public void buttonETogglesFullScreen() throws Exception
  {
    VisXPort v=app(MAIN);
    GraphicsDevice gd=GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
    click(v.polePrvku.get(6));
    // The full-screen window is expected to be the frame holding the VisXPort.
    assertSame(v.getParent(),gd.getFullScreenWindow());
    click(v.polePrvku.get(6));
    assertNull(gd.getFullScreenWindow());
  }

  @Test public void buttonFExits() throws Exception
  {
    assertEquals(0,child("|F||F"));
  }

  @Test public void setButtonAllText() throws Exception
  {
    VisXPort v=app(MAIN);
    MyButtonURL b=(MyButtonURL)v.polePrvku.get(6);
    b.SetButtonAllText("","Obrazovka B","b.ini","B");
    // initUpdate is run on the event thread before the label is checked.
    EventQueue.invokeAndWait(b::initUpdate);
    assertEquals("Obrazovka B",b.button.getLabel());
    click(b);
    assertTrue(shown(v,"b.ini"));
  }
}
