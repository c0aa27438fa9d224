/*
 * Persists progress in three MIDP record stores, all opened by the constructor. The high-score and
 * level stores keep numbers as text records; their READ methods parse every record and return the
 * last one. The score store keeps 4-byte big-endian ints, one per record, addressed by record id.
 * Every exception is swallowed, so a failed read returns the previously held value.
 */
package JalviRix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class database
{
	private int mStar;
	private int mScore;
	short s;
	public RecordStore rsStar = null;

	static final String LEVEL = "LEVEL"; // DATABASE NAME
	public RecordStore rsLEVEL = null;

	static final String Score = "Score"; // DATABASE NAME
	public RecordStore rsScore = null;

	public RecordStore rsdb = null;

	static final String Zuluxdb = "AngryChamps"; // DATABASE NAME
	/**
	 * READ_db and READ_LEVEL share this field, so a failed read returns whatever either one loaded
	 * last.
	 */
	public int score1;

	public database()
	{

		// A store that fails to open stays null; later calls on it then throw and are silently
		// caught.
		Open_db();
		Open_LEVEL();
		Open_Score();
	}

	// ///////////////////HIGHSCORE_DATABASE/////////////////////////
	public void Open_db()
	{
		try
		{
			rsdb = RecordStore.openRecordStore(Zuluxdb, true);
		}
		catch (Exception e)
		{
		}
	}

	public synchronized void INSERT_db(String text)
	{
		byte[] rec = text.getBytes();

		try
		{
			// Appends a new record on each call rather than replacing one.
			rsdb.addRecord(rec, 0, rec.length);
		}
		catch (Exception e)
		{
		}
	}

	public int READ_db()
	{
		try
		{
			byte[] recData = new byte[5];
			int len;

			// Assumes record ids 1..n are contiguous; each pass overwrites score1, so records "10"
			// and "25" return 25.
			for (int i = 1; i <= rsdb.getNumRecords(); i++)
			{
				if (rsdb.getRecordSize(i) > recData.length)
					recData = new byte[rsdb.getRecordSize(i)];
				len = rsdb.getRecord(i, recData, 0);
				// Non-numeric text throws here, leaving score1 at its earlier value.
				score1 = Integer.parseInt(new String(recData, 0, len));
			}

		}
		catch (Exception e)
		{
		}

		return score1;
	}

	// ///////////////////HIGHSCORE_DATABASE/////////////////////////

	// ///////////////////LEVEL_DATABASE/////////////////////////
	public void Open_LEVEL()
	{
		try
		{
			rsLEVEL = RecordStore.openRecordStore(LEVEL, true);
		}
		catch (Exception e)
		{
		}
	}

	public synchronized void INSERT_LEVEL(String text)
	{
		byte[] rec = text.getBytes();

		try
		{
			rsLEVEL.addRecord(rec, 0, rec.length);
		}
		catch (Exception e)
		{
		}
	}

	public int READ_LEVEL()
	{
		try
		{
			byte[] recData = new byte[5];
			int len;

			for (int i = 1; i <= rsLEVEL.getNumRecords(); i++)
			{
				if (rsLEVEL.getRecordSize(i) > recData.length)
					recData = new byte[rsLEVEL.getRecordSize(i)];
				len = rsLEVEL.getRecord(i, recData, 0);
				score1 = Integer.parseInt(new String(recData, 0, len));
			}

		}
		catch (Exception e)
		{
		}

		return score1;
	}

	public void Updat_Level(String text)
	{
		byte[] data = text.getBytes();
		try
		{
			// Only record 1 is replaced; on an empty store this throws and is ignored, so
			// INSERT_LEVEL must have run first.
			rsLEVEL.setRecord(1, data, 0, data.length);
		}
		catch (Exception ex)
		{
		}
	}

	// ///////////////////LEVEL_DATABASE/////////////////////////

	// ///////////////////LEVEL_SCORE/////////////////////////
	public void Open_Score()
	{
		try
		{
			rsScore = RecordStore.openRecordStore(Score, true);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Appends six zero records; calling it twice yields twelve records.
	 */
	public void INSERT_Score()
	{
		int[] zeros = new int[6];

		for (int i = 0; i < zeros.length; i++)
			zeros[i] = 0;

		write_Score(zeros);
	}

	public void write_Score(int[] iData)
	{
		try
		{
			ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
			DataOutputStream strmDataType = new DataOutputStream(strmBytes);

			byte[] record;
			for (int i = 0; i < iData.length; i++)
			{
				strmDataType.writeInt(iData[i]);
				strmDataType.flush();

				record = strmBytes.toByteArray();

				rsScore.addRecord(record, 0, record.length);
				// Clearing the buffer keeps each record at exactly 4 bytes instead of growing with
				// every earlier int.
				strmBytes.reset();
			}

			strmBytes.close();
			strmDataType.close();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * The argument is a record id, not a score; the record must fit the 50-byte buffer and its
	 * first 4 bytes are read as an int.
	 */
	public int READ_Score(int score)
	{

		try
		{
			byte[] recData = new byte[50];

			ByteArrayInputStream strmBytes = new ByteArrayInputStream(recData);
			DataInputStream strmDataType = new DataInputStream(strmBytes);

			rsScore.getRecord(score, recData, 0);
			mScore = strmDataType.readInt();

			strmBytes.reset();

			strmBytes.close();
			strmDataType.close();

		}
		catch (Exception e)
		{
		}

		return mScore;
	}

	/**
	 * Replaces record i with the 4-byte encoding of r.
	 */
	public void Updat_Score(int r, int i)
	{
		byte[] data;
		try
		{
			ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
			DataOutputStream strmDataType = new DataOutputStream(strmBytes);

			strmDataType.writeInt(r);
			strmDataType.flush();
			data = strmBytes.toByteArray();

			rsScore.setRecord(i, data, 0, data.length);

			strmBytes.reset();

			strmBytes.close();
			strmDataType.close();
		}
		catch (Exception ex)
		{
		}
	}
}
