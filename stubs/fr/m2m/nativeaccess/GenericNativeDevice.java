package fr.m2m.nativeaccess;

/**
 * Stand-in for one device's native access: the device is not here. The transfer rate test times
 * a copy of a buffer for each module, in place of its transfer over USB or fiber.
 */
public class GenericNativeDevice {

	private static final int TRANSFER_SIZE = 64 * 1024 * 1024;

	private static final int BLOCK_SIZE = 1024 * 1024;

	public static class TestUSBResult {

		private final String[] paths;

		private final double[] debits;

		TestUSBResult(String[] paths, double[] debits) {
			this.paths = paths;
			this.debits = debits;
		}

		public int getNbModule() {
			return paths.length;
		}

		public String getPathForModule(int module) {
			return paths[module];
		}

		/** @return the module's rate in Mo/s */
		public double getDebitForModule(int module) {
			return debits[module];
		}

		public double getDebitTotal() {
			double total = 0;
			for (double debit : debits)
				total += debit;
			return total;
		}
	}

	/** The path of each module: its USB path, or its fiber address. */
	private final String[] modulePaths;

	public GenericNativeDevice(String[] modulePaths) {
		this.modulePaths = modulePaths;
	}

	public TestUSBResult testDebitUSB() {
		double[] debits = new double[modulePaths.length];
		byte[] source = new byte[BLOCK_SIZE];
		byte[] target = new byte[BLOCK_SIZE];
		for (int module = 0; module < modulePaths.length; module++) {
			long start = System.nanoTime();
			for (int done = 0; done < TRANSFER_SIZE; done += BLOCK_SIZE) {
				System.arraycopy(source, 0, target, 0, BLOCK_SIZE);
			}
			double seconds = (System.nanoTime() - start) / 1e9;
			debits[module] = TRANSFER_SIZE / (double) BLOCK_SIZE / seconds;
		}
		return new TestUSBResult(modulePaths, debits);
	}
}
