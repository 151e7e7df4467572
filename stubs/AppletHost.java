import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

// ZASTUPCE (stand-in) weboveho prohlizece: neni to prohlizec, jen hostitel appletu VisXPort v okne.
// Je jeho AppletStub a AppletContext (document base = zadana slozka); showDocument vypise URL a cil a zapamatuje si posledni URL.
// Start: java -cp target/classes AppletHost example/
public class AppletHost implements AppletStub,AppletContext
{
  URL base;
  VisXPort applet=new VisXPort();
  static URL lastDocument;

  public AppletHost(String slozka) throws IOException
  {
    base=new File(slozka).getCanonicalFile().toURI().toURL();
    applet.setStub(this);
    Frame frame=new Frame("AppletHost");
    frame.add(applet);
    applet.init();
    frame.pack();
    frame.setVisible(true);
    applet.start();
  }

  public static void main(String[] args) throws IOException
  {
    new AppletHost(args[0]);
  }

  /**
   * Only prints and stores the URL, whereas a browser opens it in the named target.
   */
  public void showDocument(URL url,String target)
  {
    System.out.println("showDocument: "+url+" "+target);
    lastDocument=url;
  }

  public void showDocument(URL url) { showDocument(url,"_self"); }
  public boolean isActive() { return true; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width,int height) {}
  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void showStatus(String status) {}
  public void setStream(String key,InputStream stream) {}
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
