import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.Timer;

// modalni dialog s polozkami z dalsiho ini, cteny ze zarizeni dokud je otevreny
public class DialogPack extends Dialog
{
  ArrayList<MyBase> polePrvku;
  Timer timer;

  public DialogPack(Frame frame,VisXPort visXPort,String title,String odkaz)
  {
    super(frame,title,true);
    Panel panel=new Panel(null);
    add(panel);
    polePrvku=visXPort.LoadINI(visXPort.getAbsUrl(odkaz),panel);
    pack();
    timer=new Timer(500,e -> visXPort.Poll(polePrvku));
    timer.start();
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        timer.stop();
        polePrvku.clear();
        dispose();
      }
    });
  }
}
