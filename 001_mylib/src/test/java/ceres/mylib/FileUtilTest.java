/*
 * Robolectric tests of FileUtil on files in a JUnit temporary folder, which is removed after each
 * test. They cover deleting with and without folders, long UTF-8 reads, big-endian ints, copying
 * nested folders, the backup to external storage and file age.
 */
package ceres.mylib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static File write(File file, String text) throws IOException {
		// Parent folders are made first, so a path like sub/b.txt needs only one call; the text is
		// stored as UTF-8.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** root/a.txt and root/sub/b.txt */
	private File tree() throws IOException {
		File root = tmp.newFolder("root");
		write(new File(root, "a.txt"), "a");
		write(new File(root, "sub/b.txt"), "b");
		return root;
	}

	@Test
	public void deleteAllKeepsFoldersUnlessAsked() throws IOException {
		File root = tree();
		// false removes only files, so root keeps its sub folder, now empty; true then removes the
		// folders and root itself.
		FileUtil.deleteAll(root.getPath(), false);
		assertArrayEquals(new String[] {"sub"}, root.list());
		assertEquals(0, new File(root, "sub").list().length);
		FileUtil.deleteAll(root.getPath(), true);
		assertFalse(root.exists());
	}

	@Test
	public void getStringReadsPast1024Chars() throws Exception {
		StringBuilder text = new StringBuilder();
		// With the numbers appended this builds 1,690 characters, past 1024, and each ä takes two
		// bytes in UTF-8.
		for (int i = 0; i < 300; i++) text.append("äbc").append(i);
		File file = write(tmp.newFile(), text.toString());
		assertEquals(text.toString(), FileUtil.getString(file.getPath()));
	}

	@Test
	public void intsAreBigEndianAndReadBack() throws IOException {
		File file = tmp.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 0x01020304 must come out as the bytes 1, 2, 3, 4, most significant first; -2 shows
			// that the sign survives the round trip.
			FileUtil.writeInt(out, 0x01020304);
			FileUtil.writeInt(out, -2);
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		assertArrayEquals(new byte[] {1, 2, 3, 4}, java.util.Arrays.copyOf(bytes, 4));
		try (FileInputStream in = new FileInputStream(file)) {
			assertEquals(0x01020304, FileUtil.readInt(in));
			assertEquals(-2, FileUtil.readInt(in));
		}
	}

	@Test
	public void copyTreeMirrorsNestedFolders() throws Exception {
		File root = tree();
		File dest = tmp.newFolder("dest");
		FileUtil.copyTree(root.getPath(), dest.getPath());
		assertEquals("a", FileUtil.getString(dest + "/a.txt"));
		assertEquals("b", FileUtil.getString(dest + "/sub/b.txt"));
	}

	@Test
	public void backupFilesCopiesTheAppFolderToExternalStorage() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InitCom.packageName = activity.getPackageName();
		InitCom.baseDir = activity.getFilesDir().getPath();
		write(new File(InitCom.baseDir, "save.dat"), "saved");
		FileUtil.backupFiles();
		// The copy is expected at external_sd/<package>/<files folder name>/save.dat, so the files
		// folder itself, not only its contents, lands below the package name.
		File copy = new File(Environment.getExternalStorageDirectory(),
				"external_sd/" + InitCom.packageName + "/" + activity.getFilesDir().getName() + "/save.dat");
		assertEquals("saved", FileUtil.getString(copy.getPath()));
	}

	@Test
	public void fileAgeCountsFromLastModified() throws IOException {
		File file = tmp.newFile();
		// The window from 59,000 to 70,000 ms leaves room for timestamp rounding and slow test
		// runs.
		file.setLastModified(System.currentTimeMillis() - 60000);
		long age = FileUtil.getFileAgeMs(file.getPath());
		assertTrue(age >= 59000 && age < 70000);
	}
}
