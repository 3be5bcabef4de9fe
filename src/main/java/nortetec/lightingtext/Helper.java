package nortetec.lightingtext;

/**
 * Created by FramesActivity and kept there; it has no members of its own.
 */
public class Helper {
}
