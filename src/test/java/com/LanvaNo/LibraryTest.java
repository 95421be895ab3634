/*
 * Robolectric tests of the library's helpers. They cover string splitting and joining with unique
 * ids, JPEG saving and file deletion under a YuvImage shadow, and zip round trips. They also check
 * that problems are dealt without repeats and that the sound manager sets volumes correctly. Files
 * go to a TemporaryFolder that JUnit creates fresh and removes for each test.
 */
package com.LanvaNo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioManager;
import android.media.SoundPool;

import com.LanvaNo.Object.Problem;
import com.quavoZa.Activity.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void splitsJoinsAndMakesIds() throws Exception {
		// The expected list shows each character of ",;" acting as a delimiter and the empty
		// pieces between them dropped: ",a,,b;c," gives a, b, c.
		List<String> list = LanvaNo.stringListWithString(",a,,b;c,", ",;");
		assertEquals(Arrays.asList("a", "b", "c"), list);
		assertEquals("a/b/c", LanvaNo.stringWithStringList(list, '/'));
		// Joining with '/' and splitting on "/" must give the same list back.
		assertEquals(list, LanvaNo.stringListWithString(LanvaNo.stringWithStringList(list, '/'), "/"));

		String id = LanvaNo.getUniqueID();
		// The 2 ms pause puts time between the two calls before the ids are required to differ.
		Thread.sleep(2);
		assertTrue(id.matches("\\d+"));
		assertNotEquals(id, LanvaNo.getUniqueID());
	}

	/**
	 * The host has no YuvImage JPEG encoder (the native call does nothing), so this one writes a
	 * bare JPEG start and end and keeps the crop it was asked for.
	 */
	@Implements(YuvImage.class)
	public static class ShadowYuvEncoder {
		/**
		 * Static so the test can read the crop after the call; the shadow instance that received
		 * it is not reachable from the test.
		 */
		static Rect sRect;

		@Implementation
		protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) throws IOException {
			sRect = rect;
			stream.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
			return true;
		}
	}

	@Test
	@Config(shadows = ShadowYuvEncoder.class)
	public void deletesAndSavesJpegs() throws Exception {
		File bitmapFile = new File(mFolder.getRoot(), "bitmap.jpg");
		NHFileUtility.saveBitmapFile(bitmapFile.getPath(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		assertJpeg(bitmapFile);
		File yuvFile = new File(mFolder.getRoot(), "yuv.jpg");
		// NV21 needs width × height bytes of luma plus half as much chroma: 8 × 6 × 3 / 2 = 72
		// bytes.
		NHFileUtility.saveYuvImageFile(yuvFile.getPath(), new YuvImage(new byte[8 * 6 * 3 / 2], ImageFormat.NV21, 8, 6, null));
		assertJpeg(yuvFile);
		// The crop must cover the whole 8 × 6 image.
		assertEquals(new Rect(0, 0, 8, 6), ShadowYuvEncoder.sRect);

		assertTrue(NHFileUtility.deleteFile(bitmapFile.getPath()));
		assertFalse(bitmapFile.exists());
		// A second delete of the same path, and a null path, both report false instead of
		// throwing.
		assertFalse(NHFileUtility.deleteFile(bitmapFile.getPath()));
		assertFalse(NHFileUtility.deleteFile(null));
	}

	private static void assertJpeg(File file) throws Exception {
		byte[] bytes = Files.readAllBytes(file.toPath());
		// The length check comes first so that reading the first two bytes of a short file cannot
		// throw.
		assertTrue(file + " is no JPEG", bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);
	}

	@Test
	public void zipsAndUnzipsFoldersAndFiles() throws Exception {
		File folder = mFolder.newFolder("data");
		new File(folder, "sub").mkdir();
		byte[] bytes = new byte[20000];
		// Seed 1 makes the 20000 bytes the same on every run.
		new Random(1).nextBytes(bytes);
		Files.write(new File(folder, "a.txt").toPath(), "alpha".getBytes());
		Files.write(new File(folder, "sub/b.bin").toPath(), bytes);

		File zip = new File(mFolder.getRoot(), "data.zip");
		NHFileUtility.zip(folder.getPath(), zip.getPath());
		File out = mFolder.newFolder("out");
		NHFileUtility.unzip(zip, out);
		// Entries keep the zipped folder's own name, so files come out under out/data.
		assertArrayEquals("alpha".getBytes(), Files.readAllBytes(new File(out, "data/a.txt").toPath()));
		assertArrayEquals(bytes, Files.readAllBytes(new File(out, "data/sub/b.bin").toPath()));

		File single = new File(mFolder.getRoot(), "single.zip");
		NHFileUtility.zip(new File(folder, "sub/b.bin").getPath(), single.getPath());
		File singleOut = mFolder.newFolder("single");
		NHFileUtility.unzip(single, singleOut);
		// A single file is stored under its bare name, with no folder around it.
		assertArrayEquals(new String[] { "b.bin" }, singleOut.list());
		assertArrayEquals(bytes, Files.readAllBytes(new File(singleOut, "b.bin").toPath()));
	}

	@Test
	public void dealsEachObjectOnceUntilReset() throws Exception {
		List<String> objects = Arrays.asList("a", "b", "c", "d", "e");
		NHProblemFactory<String> factory = new NHProblemFactory<String>(objects);

		for (int round = 0; round < 2; round++) {
			Set<String> answers = new HashSet<String>();
			for (int i = 0; i < objects.size(); i++) {
				Problem<String> problem = factory.createProblem();
				// The answers within one round must not repeat; after the fifth problem the
				// factory returns null until reset.
				assertTrue(answers.add(problem.mAnswer));
				assertEquals(problem.mAnswer, problem.mProblems.get(problem.mAnswerNumber));
				assertTrue(problem.isCorrect(problem.mAnswerNumber));
				// Each problem offers four distinct choices, one of which is the answer.
				assertEquals(4, new HashSet<String>(problem.mProblems).size());
			}
			assertNull(factory.createProblem());
			factory.reset();
		}
		List<Problem<String>> dealt = new java.util.Vector<Problem<String>>();
		// A daemon thread with a bounded join keeps a createProblem that never returns from
		// hanging the run; the size check below then fails instead. The Vector lets the main
		// thread see the add.
		Thread deal = new Thread(() -> dealt.add(new NHProblemFactory<String>(Arrays.asList("a", "b", "c")).createProblem()));
		deal.setDaemon(true);
		deal.start();
		deal.join(10000);
		assertEquals("three objects make a problem", 1, dealt.size());
		assertEquals("of three choices", 3, dealt.get(0).mProblems.size());
	}

	@Test
	public void playsAtMusicVolumeAndRaisesItOnlyInNormalMode() {
		Context context = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		NHSoundManager manager = NHSoundManager.sharedManager();
		manager.setContext(context);

		// In silent mode setMaxVolume must leave the music volume at 3; in normal mode it raises
		// it to the maximum.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		manager.setMaxVolume();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		manager.playEffectSound(R.raw.button_click);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		manager.setMaxVolume();
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		manager.playEffectSound(R.raw.button_click);

		// The player is private, so reflection fetches it to read its recorded playbacks.
		SoundPool pool = ReflectionHelpers.getField(manager, "mEffectSoundPlayer");
		List<org.robolectric.shadows.ShadowSoundPool.Playback> plays = shadowOf(pool).getResourcePlaybacks(R.raw.button_click);
		assertEquals(2, plays.size());
		assertEquals(plays.get(0).soundId, plays.get(1).soundId);
		// The first play was made at volume 3 of max, so its volume is 3 / max; the second, made
		// at full volume, is 1.
		assertEquals(3f / max, plays.get(0).leftVolume, 0.001f);
		assertEquals(1f, plays.get(1).leftVolume, 0.001f);
		// a new context loads the sound again
		manager.setContext(new ContextWrapper(context));
		// A different context must load the sound again and get a new sound id.
		assertNotEquals(plays.get(0).soundId, (int) manager.preloadEffectSound(R.raw.button_click));

		manager.playFile(new File(mFolder.getRoot(), "missing.mp3").getPath());
		// A missing file must not leave the player reporting it is playing.
		assertFalse(manager.fileIsPlaying());
	}
}
