/*
 * Entry point that only prints a start marker and an end marker.
 */
package test;

public class TestMain {
	public static void main(final String[] args) {
		System.out.println("☆開始");

		System.out.println("☆終了");
	}

}
