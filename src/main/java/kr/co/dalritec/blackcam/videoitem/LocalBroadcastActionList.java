/*
 * Maps each UI action such as a texture-view click, double click, scale change or long click to a
 * fixed integer code and back.
 */
package kr.co.dalritec.blackcam.videoitem;

public enum LocalBroadcastActionList {

    ACTION_NONE(0),
    ACTION_TEXTUREVIEW_SINGLE_CLICKED(1),
    ACTION_TEXTUREVIEW_DOUBLE_CLICKED(2),
    ACTION_TEXTUREVIEW_SCALE_CHANGED(3),
    ACTION_TEXTUREVIEW_LONG_CLICKED(4),
    ACTION_IMAGE_LONG_CLICK(5);


    private final int code;

    private LocalBroadcastActionList(int code) {
        this.code = code;
    }

    public int toInt() {
        return code;
    }

    /**
     * Scans values() in order and returns the first match, so an unknown code such as 9 falls back
     * to ACTION_NONE, the same result as code 0.
     */
    public static LocalBroadcastActionList fromInt(int code) {
        for(LocalBroadcastActionList local : LocalBroadcastActionList.values()) {
            if (local.toInt() == code) {
                return local;
            }
        }

        // The value is not exist in enum list
        return ACTION_NONE;
    }
}
