// Stand-in for an InMobi ad unit (w6_2), a type only here.
package com.inmobi.media;

public class w6_2 {
}
