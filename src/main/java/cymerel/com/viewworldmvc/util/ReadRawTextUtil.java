/*
 * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1, then closes
 * the stream and decodes the bytes as UTF-8; any read error gives an empty string.
 */
package cymerel.com.viewworldmvc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取raw文件中的文本: the whole stream as UTF-8, line breaks kept.
 */
public class ReadRawTextUtil {

    public static String readRawText(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
