package kr.co.dalritec.blackcam.util;

/**
 * Created by VideoListPlayActivity, which calls nothing on it yet.
 */
public class ComputableDate {
}
