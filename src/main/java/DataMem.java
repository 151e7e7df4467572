// jedna adresa v pameti zarizeni a jeji posledni hodnota
public class DataMem
{
  String adresa;
  boolean isloadedfromfile; // adresa je zadana v main.ini
  double hodnota;

  public DataMem(String adresa)
  {
    this.adresa=adresa;
    // A null address marks a member that is never read; Poll and LoadFromINI test this flag.
    isloadedfromfile=(adresa!=null);
  }

  // kopie patrici polozce
  public DataMem(DataMem dm,MyBase prvek)
  {
    this(dm.adresa);
    hodnota=dm.hodnota;
  }

  double getDataREAL(int index)
  {
    return hodnota;
  }
}
