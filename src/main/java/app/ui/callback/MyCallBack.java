/*
 * Declares two no-argument callbacks that every implementer must provide.
 */
package app.ui.callback;

public interface MyCallBack {
	public abstract void  cameraHasOpened();
	
	
	public void toDistinguish();
}
