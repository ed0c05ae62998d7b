package fr.m2m.multi2000.sequencer;

import fr.deli.javax.swing.ModalProgressMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replacement of the outside library's disk writer test: it writes a temporary file sequentially
 * and measures the rate.
 */
public class ThreadedDiskWriter {

	private static final int BLOCK_SIZE = 1024 * 1024;

	private static final int NB_BLOCKS = 256;

	/**
	 * Writes NB_BLOCKS blocks in a temporary file of dir, moving the monitor up to maxVal, then
	 * deletes the file. It stops early when the monitor is cancelled.
	 *
	 * @return the write rate in Mo/s
	 */
	public static double doTestEcritureSequentielle(ModalProgressMonitor progressM, int maxVal, String dir) throws IOException {
		File file = File.createTempFile("testDisk", ".tmp", new File(dir));
		byte[] block = new byte[BLOCK_SIZE];
		int nbWritten = 0;
		long start = System.nanoTime();
		try (FileOutputStream out = new FileOutputStream(file)) {
			while (nbWritten < NB_BLOCKS && !progressM.isCanceled()) {
				out.write(block);
				nbWritten++;
				progressM.setProgress(maxVal * nbWritten / NB_BLOCKS);
			}
			out.getFD().sync();
		} finally {
			file.delete();
		}
		double seconds = (System.nanoTime() - start) / 1e9;
		return nbWritten / seconds;
	}
}
