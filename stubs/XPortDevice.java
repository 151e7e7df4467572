import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// ZASTUPCE (stand-in) zarizeni: neni to Lantronix XPort ani radic, jen jeho pamet pro VisXPort.
// Na radek s adresou odpovi hodnotu a novy radek (0 kdyz nebyla nastavena).
// Radek "adresa hodnota" na standardnim vstupu hodnotu nastavi.
// Start: java -cp target/classes XPortDevice [port]   (vychozi 10001)
public class XPortDevice
{
  static Map<String,Double> pamet=new ConcurrentHashMap<String,Double>();

  public static void set(String adresa,double hodnota)
  {
    pamet.put(adresa,hodnota);
  }

  // server na portu; po close() uz spojeni neodpovidaji
  public static ServerSocket start(int port) throws IOException
  {
    ServerSocket server=new ServerSocket(port);
    new Thread(() -> {
      try
      {
        while (true)
        {
          Socket s=server.accept();
          new Thread(() -> Obsluha(server,s)).start();
        }
      }
      catch (IOException ex) {}
    }).start();
    return server;
  }

  static void Obsluha(ServerSocket server,Socket s)
  {
    try (Socket socket=s)
    {
      BufferedReader in=new BufferedReader(new InputStreamReader(socket.getInputStream()));
      PrintWriter out=new PrintWriter(socket.getOutputStream(),true);
      String adresa;
      while ((adresa=in.readLine())!=null && !server.isClosed())
        out.println(pamet.getOrDefault(adresa.trim(),0.0));
    }
    catch (IOException ex) {}
  }

  public static void main(String[] args) throws IOException
  {
    start(args.length>0 ? Integer.parseInt(args[0]) : 10001);
    BufferedReader stdin=new BufferedReader(new InputStreamReader(System.in));
    String radek;
    while ((radek=stdin.readLine())!=null)
    {
      String[] s=radek.trim().split("\\s+");
      if (s.length==2) set(s[0],Double.parseDouble(s[1]));
    }
  }
}
