package kl.certdevice.constant;

/// <summary>
/// 平台类型
/// </summary>
/// <remarks>
/// 平台类型定义
/// </remarks>
public enum  Platform {

    /// <summary>
    /// Windows X86 平台
    /// </summary>
    WIN_X86("Windows X86 平台"),

    /// <summary>
    /// Windows X86_64 平台
    /// </summary>
    WIN_X64("Windows X86_64 平台"),

    /// <summary>
    /// Linux X86 平台
    /// </summary>
    LINUX_X86("Linux X86 平台"),

    /// <summary>
    /// Linux X86_64 平台
    /// </summary>
    LINUX_X64("Linux X86_64 平台"),

    /// <summary>
    /// Android平台
    /// </summary>
    Android("Android平台")
    ;

    private final String caption;

    private Platform(String caption) {
        this.caption = caption;
    }

    /**
     * 获得JVM 平台
     * @return 当前JVM所在平台
     */
    public static Platform getThisJVMPlatform(){
        // Only the prefixes "windows" and "linux" are recognised. Any other OS name reaches the
        // exception at the end.
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.startsWith("windows")) {
            // On Windows only data models 32 and 64 pick a platform. Any other value also falls
            // through to the exception.
            int dataModel = Integer.parseInt(System.getProperty("sun.arch.data.model"));
            if(dataModel == 32){
              return WIN_X86;
            }else if(dataModel == 64){
              return WIN_X64;
            }
        }else if(osName.startsWith("linux")){
            return isAndroid() ? Android : ("64".equals(System.getProperty("sun.arch.data.model")) ? LINUX_X64 : LINUX_X86);
        }
        throw new RuntimeException(String.format("不支持JVM平台。sun.arch.data.model:%s, os.name:%s",
                System.getProperty("sun.arch.data.model"),osName));
    }

    private static boolean isAndroid() {
        try {
            Class.forName("android.os.Build");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
