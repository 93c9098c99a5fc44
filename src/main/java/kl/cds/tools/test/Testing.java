package kl.cds.tools.test;

/**
 * Method bodies are native; calling one before its library is loaded throws UnsatisfiedLinkError.
 */
public class Testing {
    /**
     * 设置环境变量
     * @param path 变量内的路径
     * @param name 所要设置的环境变量
     * @param mode 设置方式
     * @return 编码
     */
    static public native int SetEnv(String path, String name, int mode);

    static public native int SelfTest();

    static public native void SKFTest();

}
