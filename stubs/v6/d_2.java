// Stand-in for flatbuffers-java's shared UTF-8 codec (R8-named v6.d_2): FlatTable only creates the shared default.
package v6;

public class d_2 {
    public static d_2 d;
}
