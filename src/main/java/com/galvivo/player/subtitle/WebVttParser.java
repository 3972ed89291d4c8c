/*
 * Holds compiled regular expressions for WebVTT text: the header, key-value and cue-setting
 * tokens, and lines without a cue arrow.
 */
package com.galvivo.player.subtitle;

import java.util.regex.Pattern;

public class WebVttParser {
    private static final Pattern HEADER_PATTERN = Pattern.compile("^\ufeff?WEBVTT((\\u0020|\t).*)?$");
    private static final Pattern KEY_VALUE_PATTERN = Pattern.compile("\\S*[:=]\\S*");
    private static final Pattern NOT_CUE_LINE_PATTERN = Pattern.compile("^(?!.*(-->)).*$");
    /**
     * Optional hours, then minutes and seconds from 00 to 59 and three-digit milliseconds, such as
     * 01:02:03.456 or 02:03.456.
     */
    private static final Pattern TIMESTAMP_PATTERN = Pattern.compile("(\\d+:)?[0-5]\\d:[0-5]\\d\\.\\d{3}");
    private static final Pattern CUE_SETTING_PATTERN = Pattern.compile("\\S*:\\S*");
}
