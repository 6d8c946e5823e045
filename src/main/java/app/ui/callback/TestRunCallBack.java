/*
 * Holds the single method whose run MethodRunTimesTool.testTime measures.
 */
package app.ui.callback;

/**
 * 说明：测试方法执行时间的回调
 */
public interface TestRunCallBack {
	public void execute();
}
