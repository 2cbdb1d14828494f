// Stand-in for ML Kit's translator feature flags (k7.r_2, not served), a type only here.
package k7;

public class r_2 {
}
