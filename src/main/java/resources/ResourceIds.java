/*
 * Holds three int constants, each assigned once in a static initializer; nothing in this class
 * derives or checks them.
 */
package resources;

public final class ResourceIds {
    public static final int resourceIdOne;
    public static final int resourceIdTwo;
    public static final int resourceIdThree;

    static {
        resourceIdOne = 2131165350;
        resourceIdTwo = 2131165351;
        resourceIdThree = 2131165352;
    }
}
