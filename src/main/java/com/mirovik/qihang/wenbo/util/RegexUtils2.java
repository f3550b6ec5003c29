/*
 * Text checks and patterns for post text: bracketed emoticons, #topics#, @mentions, numbers, and
 * bold, italic and code spans. The boolean checks all delegate to matches, which needs the whole
 * input to fit the regex and returns false for null or empty input. The Pattern getters compile
 * their expression anew on each call, except webUrlPattern, which returns a shared platform
 * pattern. Every method but webUrlPattern first lets PatchProxy answer through
 * changeQuickRedirect.
 */
package com.mirovik.qihang.wenbo.util;

import android.util.Patterns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class RegexUtils2 {

    // 表情
    public static boolean isEmoticon(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12901, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The whole input must be a bracket pair holding one to five characters from the range 一
        // to 龥: "[笑]" matches, while "[笑]abc" and "[]" do not.
        return matches("\\[([一-龥]){1,5}\\]", input);
    }

    // 以#开头和结尾
    public static boolean isTopic(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12902, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Needs a # at both ends with at least one non-# character between them: "#art#" matches,
        // while "##" and "#a#b#" do not.
        return matches("#[^#]+#", input);
    }

    // 以#开头和结尾
    public static boolean isHashtag(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12900, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same expression as isTopic, so both methods give the same answer for any input.
        return matches("#[^#]+#", input);
    }

    // 正整数
    public static boolean isPositiveInteger(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12904, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Rejects zero and leading zeros: "12" passes, while "0" and "012" fail.
        return matches("^[1-9]\\d*$", input);
    }

    // 数字
    public static boolean isDigits(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12905, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Unlike isPositiveInteger, this accepts zero and leading zeros: "0" and "007" both pass.
        return matches("^[0-9]\\d*$", input);
    }

    // 整数或小数
    public static boolean isDecimal(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12906, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return matches("^([0-9]\\d*)|(\\d+(\\.\\d+))$", input);
    }

    // 以@开头
    public static boolean isMention(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12903, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The whole input must be @ followed by letters, digits, '-', '_' or characters from 一 to
        // 龥: "@wen_bo" matches, while "@a b" does not.
        return matches("@[-_a-zA-Z0-9一-龥]+", input);
    }

    // 使用Patterns实现
    public static Pattern webUrlPattern() {
        // Returns Android's shared Patterns.WEB_URL instance without any PatchProxy check.
        return Patterns.WEB_URL;
    }

    // 以#开头和结尾
    public static Pattern hashtagPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12907, new Class[0], Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // Same expression as isTopic, compiled into a new Pattern on every call.
        return Pattern.compile("#[^#]+#");
    }

    // 斜体文本
    public static Pattern italicPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12911, new Class[0], Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // Matches *text* with no * inside. Searched with find(), it also matches the inner "*ab*"
        // of "**ab**".
        return Pattern.compile("\\*[^\\*]+\\*");
    }

    // 代码
    public static Pattern codePattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12912, new Class[0], Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // Matches a pair of backticks around at least one non-backtick character, such as `x`.
        return Pattern.compile("`[^`]+`");
    }

    // 加粗文本
    public static Pattern boldPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12910, new Class[0], Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // Needs ** on both sides and no * between them: "**ab**" matches, while "**a*b**" does
        // not.
        return Pattern.compile("\\*\\*[^\\*]+\\*\\*");
    }

    // 以@开头
    public static Pattern mentionStartPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12909, new Class[0], Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // Anchored at the start and takes only one allowed character after @, so it shows whether
        // text begins with a mention without capturing the full name.
        return Pattern.compile("^@[-_a-zA-Z0-9一-龥]");
    }

    // 提及
    public static Pattern mentionPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12908, new Class[0], Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // Same character set as isMention but unanchored, so find() can locate mentions inside
        // longer text.
        return Pattern.compile("@[-_a-zA-Z0-9一-龥]+");
    }

    // 加粗文本
    public static boolean isBold(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 12913, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return matches("\\*\\*[^\\*]+\\*\\*", input);
    }

    /**
     * 判断input字符串是否符合regex正则
     *
     * @param regex 正则表达式
     * @param input 输入字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean matches(String regex, CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{regex, input}, null, changeQuickRedirect, true, 12914, new Class[]{String.class, CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The length check runs before Pattern.matches, so null and "" return false even for a
        // regex that accepts empty input. Pattern.matches compiles the regex on each call and
        // demands a full match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 编译正则表达式
     *
     * @param regex 正则表达式
     * @return 编译后的Pattern
     */
    public static Pattern compilePattern(String regex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{regex}, null, changeQuickRedirect, true, 12915, new Class[]{String.class}, Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // An invalid regex throws PatternSyntaxException from Pattern.compile.
        return Pattern.compile(regex);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
