/*
 * Turns chat text with bracketed tokens such as "[name]" into display spans or into an XML message
 * body. It uses a token-to-drawable-name table that is loaded once, when the singleton is built.
 * Construction reads the emoji list through FileUtils.getEmojiFile, fills emojiMap and the emoji
 * list, and splits that list into fixed-size pages for a picker. getExpressionString replaces
 * mapped tokens with scaled drawables and unmapped tokens with images loaded from the current
 * receive-user folder. getDealString rewrites the text as XML with one image element per mapped
 * token.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.IMView.IMBaseView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * emoji表情工具类
 *
 */
public class ChatEmojiUtil {

    /**
     * The single shared instance, created by the first getInstace call.
     */
    private static ChatEmojiUtil chatEmojiUtil = null;
    /**
     * Decoded file images keyed by full path. Soft references let these bitmaps be reclaimed under
     * memory pressure, after which dealExpression decodes them again.
     */
    public static HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
    private int pageSize = 20; //每页数量
    /**
     * Maps a bracketed token as typed in chat to a drawable name without its extension. ParseData
     * fills it, including tokens whose drawable does not exist.
     */
    private Map<String, String> emojiMap = new HashMap<String, String>();
    private List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
    /**
     * Picker pages built by getData: each holds pageSize emoji or blank slots, followed by one
     * delete entry.
     */
    public List<List<ChatEmoji>> emojiLists = new ArrayList<List<ChatEmoji>>();
    private App app = null;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    private ChatEmojiUtil(Context context) {
        // Parsing runs before app is assigned; ParseData never reads app, but the scaling in
        // dealExpression and addFace does.
        getFileText(context);
        // The application context must be an App, or this cast throws.
        app = (App) context.getApplicationContext();
    }

    /**
     * 获取表情类对象化对象
     *
     * @param context 上下文对象
     * @return 表情类实例
     */
    public static ChatEmojiUtil getInstace(Context context) {
        // Later calls ignore their context argument and return the instance built by the first
        // call.
        if (chatEmojiUtil != null) {
            return chatEmojiUtil;
        } else {
            chatEmojiUtil = new ChatEmojiUtil(context);
            return chatEmojiUtil;
        }
    }

    /**
     * 返回内容包含表情的文本
     *
     * @param context     上下文对象
     * @param content     文本内容
     * @return 包含emoji表情的文本
     */
    public SpannableString getExpressionString(Context context, String content) {
        SpannableString spannableString = new SpannableString(content);
        // Matches '[' followed by one or more non-']' characters and then ']', so "[a]b[c]" yields
        // the tokens "[a]" and "[c]".
        String zhengze = "\\[[^\\]]+\\]";// 正则表达式，用来判断消息内是么有表情

        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);

        try {
            // An exception stops processing, but spans already set stay on the returned string.
            dealExpression(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {

        }

        return spannableString;
    }

    /**
     * 获取处理后的表情字符串
     *
     * @param context,content 上下文对象
     * @return 包含emoji表情的文本
     */
    public String getDealString(Context context, String content) {
        String zhengze = "\\[[^\\]]+\\]";// 正则表达式，用来判断消息内是么有表情
        String szCombineContent = "";
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);

        try {
            // On an exception the result stays the empty string, with no "|" flag suffix.
            szCombineContent = ContentToXml(context, content, sinaPatten, 0);
        } catch (Exception e) {

        }

        return szCombineContent;
    }

    /**
     * 判断文件是否存在
     * @param szPath
     * @return
     */
    public boolean fileIsExists(String szPath) {
        // Returns false both when the path is missing and when building or checking the File
        // throws.
        boolean bResult = false;
        try {
            File file = new File(szPath);
            if (file.exists()) {
                bResult = true;
            }
        } catch (Exception e) {
        }

        return bResult;
    }

    /**
     * 获取图片的写入内容
     *
     * @param szName 文件名
     * @param nPos   图片的起始位置
     * @return 写入的XML结构字符串
     */
    public String FaceImage(String szName, int nPos) {
        // Produces an element such as <image  TYPE="0"  NAME="12"   POS="3"/>, where POS is the
        // index of the one-space placeholder in the rewritten text.
        StringBuffer mStringContent = new StringBuffer("<image  ");
        mStringContent.append("TYPE=\"0\"  ");
        mStringContent.append("NAME=\"" + szName + "\"   ");
        mStringContent.append("POS=\"" + nPos + "\"");
        mStringContent.append("/>");
        return mStringContent.toString();
    }

    /**
     * 处理图片内容
     *
     * @param context,spannable,patten,start 上下文,标识符,操作者,开始坐标
     * @return XML内容 + "|" + 是否包含表情标志
     */
    private String ContentToXml(Context context,
                                String spannableString, Pattern patten, int start)
            throws Exception {
        Matcher matcher = patten.matcher(spannableString);

        int end = start;
        StringBuffer mStringContent = new StringBuffer("<msg><text><![CDATA["); // 字符流

        StringBuffer mTemp = new StringBuffer(spannableString);
        StringBuffer mImageContent = new StringBuffer();
        // nlength totals the characters already removed from mTemp, because each replaced token
        // shrinks to a single space.
        int nlength = 0;
        String szFlag = "0";
        // Matching runs on the unchanged input, so each match position is shifted back by nlength
        // to find the same token in mTemp.
        while (matcher.find() && end < spannableString.length()) {
            String key = matcher.group();
            String value = emojiMap.get(key); // 获取表情对应的文件名
            if (!TextUtils.isEmpty(value)) {
                szFlag = "1";
                // The second underscore-separated part of the drawable name must be an integer.
                // "face_012" gives 12, since parsing drops the leading zeros. A name without an
                // underscore throws, and getDealString then returns an empty result.
                String[] split = value.split("\\_");
                String pos = split[1];
                int npos = Integer.parseInt(pos);
                pos = String.valueOf(npos);
                // Example: two mapped 4-character tokens sit at input indexes 2 and 6. The first
                // lands at 2 and nlength becomes 3. The second lands at 6 - 3 = 3, right after the
                // first placeholder.
                int starts = matcher.start() - nlength;
                mImageContent.append(FaceImage(pos, starts));

                // 需要记录数据长度转换
                end = starts + key.length();
                nlength += key.length() - 1;
                mTemp.replace(starts, end, " ");
            }
        }

        // A literal "]]>" in the text would close the CDATA section early, so it is split across
        // two CDATA sections.
        mStringContent.append(mTemp.toString().replace("]]>", "]]]]><![CDATA[>"));
        mStringContent.append("]]></text>");
        mStringContent.append(mImageContent);
        mStringContent.append("</msg>");

        // A trailing "|1" means at least one token was mapped; "|0" means the text held no known
        // emoji.
        return mStringContent.toString() + "|" + szFlag;
    }

    /**
     * 对spanableString进行正则判断，如果符合要求，则以表情图片代替
     *
     * @param context,spannable,patten,start 上下文,标识符,操作者,开始坐标
     * @throws Exception
     */
    private void dealExpression(Context context,
                                SpannableString spannableString, Pattern patten, int start)
            throws Exception {
        Matcher matcher = patten.matcher(spannableString);

        int end = start;
        while (matcher.find() && end < spannableString.length()) {
            String key = matcher.group();
            String value = emojiMap.get(key); // 获取表情对应的文件名
            // Tokens missing from emojiMap are treated as file names in the current receive user's
            // folder. They are drawn only if that file exists.
            if (TextUtils.isEmpty(value)) {
                // 读取手机内存中的图片
                Bitmap bmap = null;
                String ImageName = key.replace("[", "").replace("]", "");
                String szPath = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath();
                szPath = szPath + "/";
                if (fileIsExists(szPath + ImageName)) {

                    Bitmap bitmaptemp;
                    // A cached entry whose bitmap was reclaimed is decoded again at 150 by 150 and
                    // put back in the cache.
                    if (imageCache.containsKey(szPath + ImageName)) {
                        SoftReference<Bitmap> softReference = imageCache.get(szPath + ImageName);
                        bmap = softReference.get();
                        if (bmap == null) {
                            bitmaptemp = IMBaseView.convertToBitmap(szPath + ImageName, 150, 150);
                            imageCache.put(szPath + ImageName, new SoftReference<Bitmap>(bitmaptemp));
                        } else {
                            bitmaptemp = bmap;
                        }
                    } else {
                        bmap = IMBaseView.convertToBitmap(szPath + ImageName, 150, 150);
                        imageCache.put(szPath + ImageName, new SoftReference<Bitmap>(bmap));
                        bitmaptemp = bmap;
                    }

                    // File images get a clickable span that records the full path, and the span
                    // covers the token from its '[' through its ']'.
                    MyClickableSpan imageSpan = new MyClickableSpan(bitmaptemp, context);
                    imageSpan.SetImageName(szPath + ImageName);

                    // 计算该图片名字的长度，也就是要替换的字符串的长度
                    end = matcher.start() + key.length();
                    // 将该图片替换字符串中规定的位置中
                    spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Mapped tokens name a drawable resource; if no resource has that name, the token
                // stays plain text.
                int resId = context.getResources().getIdentifier(value, "drawable",
                        context.getPackageName());

                if (resId != 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                            resId);
                    // The icon size scales with the app's horizontal and vertical rates, so it
                    // follows the screen.
                    int desWidth = (int) (29.166666666666668 * app.GetHRate());
                    int desHeight = (int) (29.166666666666668 * app.GetVRate());

                    // 按屏幕比例缩放到固定尺寸
                    bitmap = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, true);

                    ImageSpan imageSpan = new ImageSpan(context, bitmap);

                    // 计算该图片名字的长度，也就是要替换的字符串的长度
                    end = matcher.start() + key.length();
                    // 将该图片替换字符串中规定的位置中
                    spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * 添加表情
     *
     * @param context,imgId,spannableString 上下文,标识符,字符串
     * @return SpannableString
     */
    public SpannableString addFace(Context context, int imgId,
                                   String spannableString) {
        // Null or empty text gives null instead of a span.
        if (TextUtils.isEmpty(spannableString)) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgId);

        int desWidth = (int) (29.166666666666668 * app.GetHRate());
        int desHeight = (int) (29.166666666666668 * app.GetVRate());

        // 按屏幕比例缩放到固定尺寸
        bitmap = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, true);

        ImageSpan imageSpan = new ImageSpan(context, bitmap);

        SpannableString spannable = new SpannableString(spannableString);

        // The image span covers the whole given text, so that text serves only as the placeholder
        // the image replaces.
        spannable.setSpan(imageSpan, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 得到文件信息
     *
     * @param context 上下文
     */
    private void getFileText(Context context) {
        List<String> emojifile = FileUtils.getEmojiFile(context);
        ParseData(emojifile, context);
    }

    /**
     * 解析聊天信息
     *
     * @param data    信息TEXT
     *                消息体
     * @param context 上下文对象
     */
    private void ParseData(List<String> data, Context context) {
        // A null list leaves the map and the pages empty.
        if (null == data) {
            return;
        }
        try {
            ChatEmoji emojEentry;
            for (String str : data) {
                // Each line must look like "file.ext,[token]". A line without a comma, or without
                // a dot in the file part, throws; this stops parsing the remaining lines, and no
                // pages are built.
                String[] text = str.split(",");
                // Removes the extension so the name matches a drawable resource name.
                String fileName = text[0].substring(0, text[0].lastIndexOf("."));
                emojiMap.put(text[1], fileName);
                int resID = context.getResources().getIdentifier(fileName, "drawable",
                        context.getPackageName());

                // Only tokens with an existing drawable appear in the picker, while emojiMap keeps
                // every token.
                if (resID != 0) {
                    emojEentry = new ChatEmoji();
                    emojEentry.setrID(resID);
                    emojEentry.setDesc(text[1]);
                    emojEentry.setFileName(fileName);
                    emojis.add(emojEentry);
                }
            }
            // Integer division runs first. With 45 emoji, 45 / 20 is 2, and 2.1 rounds up to 3,
            // giving pages for items 0-19, 20-39 and 40-44.
            int pageCount = (int) Math.ceil(emojis.size() / 20 + 0.1);
            for (int i = 0; i < pageCount; i++) {
                emojiLists.add(getData(i, context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取每页的数据
     *
     * @param page    当前页
     * @param context 上下文
     * @return List<ChatEmoji>
     */
    private List<ChatEmoji> getData(int page, Context context) {
        // With 45 emoji, page 2 spans indexes 40 to 60, and the check below clips the end to 45.
        int startIndex = page * pageSize;
        int endIndex = startIndex + pageSize;

        if (endIndex > emojis.size()) {
            endIndex = emojis.size();
        }
        List<ChatEmoji> list = new ArrayList<ChatEmoji>();
        list.addAll(emojis.subList(startIndex, endIndex));
        // Short pages are padded with blank ChatEmoji entries so every page has pageSize slots;
        // page 2 above gets 15 blanks.
        if (list.size() < pageSize) {
            for (int i = list.size(); i < pageSize; i++) {
                ChatEmoji object = new ChatEmoji();
                list.add(object);
            }
        }
        // After padding, every page holds exactly pageSize items, so each one gets a trailing
        // delete entry, 21 items in all.
        if (list.size() == pageSize) {
            ChatEmoji object = new ChatEmoji();
            object.setrID(tdxIMResourceUtil.getDrawableId(context, "emoji_delete_normal"));
            list.add(object);
        }
        return list;
    }

}
