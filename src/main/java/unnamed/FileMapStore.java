/*
 * Persists a HashMap by Java object serialization to a named file inside a subdirectory of a
 * directory given by a system property. readMap returns an empty map when the file does not exist
 * or ends before a whole object is read. writeMap creates the subdirectory if needed before
 * overwriting the file.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class FileMapStore implements MapStore {

	@Override
	public HashMap readMap(String s) throws IOException 
	{
		HashMap hashmap1;
		hashmap1 = new HashMap();
		String s1;
		File file1 = new File((s1 = System.getProperty(Texts.decodeString("")))); 
		File file = new File(file1, DataDirs.decodeString(""));
		File file2;
		if((file2 = new File(file, s))
				.exists())
		{
			try
			{
				FileInputStream fileinputstream;
				ObjectInputStream objectinputstream = new ObjectInputStream(
					fileinputstream = new FileInputStream(file2));
				hashmap1 = (HashMap)objectinputstream.readObject();
				objectinputstream.close();
			}
			catch (EOFException eOFException) 
			{
				return hashmap1;
			} 
			catch (ClassNotFoundException exception) 
			{
				Log.errorThrowable(exception);
				// A missing class is logged and reported as an IOException, so callers handle only
				// one exception type.
				throw new IOException(Texts.decodeString(""));
			} 
		}
		return hashmap1;
	}

	@Override
	public void writeMap(HashMap hashmap, String s) throws IOException 
	{
		String s1;
		File file1 = new File((s1 = System.getProperty(DataDirs.decodeString(""))));
		File file;
		if(!(file = new File(file1, Texts.decodeString(""))).exists())
		{
			// mkdir creates only the last directory level, so the base directory must already
			// exist.
			file.mkdir();
		}
		File file2 = new File(file, s);
		FileOutputStream fileoutputstream;
		ObjectOutputStream objectoutputstream = new ObjectOutputStream(
				fileoutputstream = new FileOutputStream(file2));
		objectoutputstream.writeObject(hashmap);
		objectoutputstream.close();
	}

}
