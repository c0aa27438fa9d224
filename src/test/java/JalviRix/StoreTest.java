/*
 * Checks the record stores: seeding on a first start, updating and reading back, a new Main
 * reading stored progress, and the unlocked level only rising.
 */
package JalviRix;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StoreTest extends GameCase
{
	@Test
	public void theFirstStartSeedsTheStoresThatThenUpdateAndReadBack() throws Exception
	{
		on(() -> {
			try
			{
				// a phone the game never ran on
				for (RecordStore rs : new RecordStore[] { g.db.rsdb, g.db.rsLEVEL, g.db.rsScore })
				{
					String name = rs.getName();
					rs.closeRecordStore();
					RecordStore.deleteRecordStore(name);
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
			g.CheckDB();
		});
		assertEquals(1, g.db.READ_db());
		assertEquals(1, g.db.READ_LEVEL());
		assertEquals(1, g.UnlockNo);
		// Seeding leaves six score records and five zero high scores.
		assertEquals(6, g.db.rsScore.getNumRecords());
		assertArrayEquals(new int[5], g.mHighScore);
		g.db.Updat_Level("7");
		g.db.Updat_Score(900, 2);
		assertEquals(7, g.db.READ_LEVEL());
		assertEquals(900, g.db.READ_Score(2));
		assertEquals(0, g.db.READ_Score(1));
	}

	@Test
	public void aStartReadsTheProgressStoredWithoutSeedingAgain() throws Exception
	{
		Main[] next = new Main[1];
		on(() -> {
			g.db.Updat_Level("7");
			g.db.Updat_Score(900, 1);
			g.db.Updat_Score(400, 2);
			next[0] = new Main(midlet);
		});
		assertEquals(7, next[0].UnlockNo);
		assertEquals(900, next[0].mHighScore[0]);
		assertEquals(400, next[0].mHighScore[1]);
		assertEquals(1, next[0].db.READ_db());
		// Both counts are whole numbers, so the product is 1 only when each store holds exactly
		// one record and none was seeded twice.
		assertEquals(1, next[0].db.rsLEVEL.getNumRecords() * next[0].db.rsdb.getNumRecords());
		assertEquals(6, next[0].db.rsScore.getNumRecords());
	}

	@Test
	public void winningALevelOnlyEverRaisesTheUnlockedLevel()
	{
		on(() -> {
			g.db.Updat_Level("3");
			g.mLevel = 5;
			g.root.updatelevel();
		});
		// Winning level 5 over a stored 3 unlocks 6. Winning level 2 afterwards would give only 3,
		// so 6 stays.
		assertEquals(6, g.db.READ_LEVEL());
		assertEquals(6, g.UnlockNo);
		on(() -> {
			g.mLevel = 2;
			g.root.updatelevel();
		});
		assertEquals(6, g.db.READ_LEVEL());
	}
}
