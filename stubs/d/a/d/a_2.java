// Stand-in for the lucky-wheel library's wheel item (served by no registry reachable here):
// a is the label, d the colour.
package d.a.d;

public class a_2 {
    public String a;
    public int d;
}
