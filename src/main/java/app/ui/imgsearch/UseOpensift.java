/*
 * Exposes a native getFeature that takes three paths and returns a String. The library loads once,
 * when the class is initialized.
 */
package app.ui.imgsearch;

/**
 * 说明：使用opensift算法计算出图像特征
 */
public class UseOpensift {
    static {
        try {
            System.loadLibrary("opensift");
        } catch (UnsatisfiedLinkError e) {
            // A failed load is only printed, so calls to getFeature then throw
            // UnsatisfiedLinkError.
            System.err.println("----------> Cannot load library opensift.\n " + e.toString());
        }
    }

    public  native String getFeature(String imagePath,String vecPath,String avgPath);
}
