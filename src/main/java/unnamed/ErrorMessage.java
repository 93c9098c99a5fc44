/*
 * Maps a Pillar engine result code to a Chinese message. 0 means success, -780 through -786 each
 * have a fixed text, and any other code gives an unknown-error text followed by the number, so
 * -790 ends in -790.
 */
package unnamed;

/**
 * The text of a Pillar engine code.
 */
public final class ErrorMessage {
    private ErrorMessage() {
    }

    public static String of(int code) {
        switch (code) {
            case 0:
                return "成功";
            case -780:
                return "输入数据为空";
            case -781:
                return "签名验证失败";
            case -782:
                return "密文头校验失败";
            case -783:
                return "密钥不一致";
            case -784:
                return "密码模块未初始化";
            case -785:
                return "解密失败";
            case -786:
                return "证书无效";
            default:
                return "未知错误: " + code;
        }
    }
}
