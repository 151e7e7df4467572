/*
 * Shows a modal dialog built from an ini linked relative to the current screen, polls its items
 * every 500 ms on the application's shared timer, and on closing cancels that poll, empties the
 * list and disposes.
 */
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.TimerTask;

// modalni dialog s polozkami z dalsiho ini, cteny ze zarizeni dokud je otevreny
public class DialogPack extends Dialog
{
  ArrayList<MyBase> polePrvku;
  TimerTask poll;

  public DialogPack(Frame frame,VisXPort visXPort,String title,String odkaz)
  {
    super(frame,title,true);
    Panel panel=new Panel(null);
    add(panel);
    // LoadINI also replaces the shared device address when this ini has a device key.
    polePrvku=visXPort.LoadINI(visXPort.getAbsUrl(odkaz),panel);
    pack();
    poll=new TimerTask() { public void run() { visXPort.Poll(polePrvku); } };
    visXPort.timer.schedule(poll,0,500);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        poll.cancel();
        polePrvku.clear();
        dispose();
      }
    });
  }
}
