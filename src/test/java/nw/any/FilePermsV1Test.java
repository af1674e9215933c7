/*
 * Drives FilePermsV1 the way the client does: parameters go in through addParameterValue, then
 * executeV2 runs, and each returned Message is flattened to strings. The @Before method sets the
 * system properties that the collector and the provider stubs read, so every test starts against
 * the sample server data. Each table message's first row holds its column names, so expected lists
 * start with the joined column names. inputAndEnvironment changes those properties in turn and
 * restores the auth status before its later collections.
 */
package nw.any;

import static org.junit.Assert.assertEquals;

import com.ibm.jac.Collector.CollectorTable;
import com.ibm.jac.Message;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs FilePermsV1 as the client does, against the sample server of stubs/sample (the tests' working
 * folder, whose SYS: folder is the volume) or against server data that a test writes.
 */
public class FilePermsV1Test
{
	/**
	 * Volume paths as the collector takes them in FILE_NAME; the data file writes the same paths
	 * without the colon.
	 */
	private static final String ALICE = "SYS:/home/alice";
	private static final String README = "SYS:/public/readme.txt";
	/**
	 * Column names of both rights tables, joined with commas as collect joins a row, so this is
	 * also the expected first row.
	 */
	private static final String RIGHTS = "FILE_NAME,USER_DN,SUPERVISOR,READ,WRITE,CREATE,ERASE,MODIFY,FILE_SCAN,ACCESS_CONTROL";
	private static final String ATTRIBUTES = "FILE_NAME,IS_DIRECTORY,DELETE_INHIBIT,DONT_COMPRESS,DONT_MIGRATE,HIDDEN,"
		+ "IMMEDIATE_COMPRESS,NORMAL,PURGE,RENAME_INHIBIT,SYSTEM,ARCHIVE,CANT_COMPRESS,COMPRESSED,COPY_INHIBIT,INDEX,"
		+ "MIGRATE,READ_ONLY,SHAREABLE,TRANSACTIONAL,EXECUTE_ONLY";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * System properties persist across tests in one JVM, so these are reset before each test,
	 * undoing what inputAndEnvironment changes.
	 */
	@Before
	public void sampleServer()
	{
		System.setProperty("server.name", "NW1");
		System.setProperty("SCM_NDS_SERVER_DN", "CN=NW1.O=ACME");
		System.setProperty("SCM_NDS_TREE", "ACME_TREE");
		// A relative path, resolved against the tests' working folder.
		System.setProperty("netware.server.data", "server.txt");
		System.clearProperty("SCM_NDS_AUTH_STATUS");
	}

	/** Runs a collection with parameters NAME=VALUE; gives each message as its rows, or its error id. */
	private static List<List<String>> collect(String... parameters)
	{
		FilePermsV1 collector = new FilePermsV1();
		for (String parameter : parameters)
		{
			// Splits at the first '=' only, so a value may itself hold '='; every parameter must
			// contain one.
			int split = parameter.indexOf('=');
			collector.addParameterValue(parameter.substring(0, split), parameter.substring(split + 1));
		}
		List<List<String>> tables = new ArrayList<List<String>>();
		for (Message message : collector.executeV2())
		{
			List<String> rows = new ArrayList<String>();
			// An error message carries an id and no rows here, so the list becomes just that id,
			// as in [HCVHC0008E].
			if (message.getId() != null)
			{
				rows.add(message.getId());
			}
			for (Object row : message.getDataVector())
			{
				// Each row is an Object[]; String.valueOf turns each cell into text, so a right
				// held gives "1".
				rows.add(Arrays.stream((Object[])row).map(String::valueOf).collect(Collectors.joining(",")));
			}
			tables.add(rows);
		}
		return tables;
	}

	@Test
	public void tellsParametersAndTables()
	{
		FilePermsV1 collector = new FilePermsV1();
		assertEquals(Arrays.asList("FILE_NAME", "SUPERVISOR", "READ", "WRITE", "CREATE", "ERASE", "MODIFY",
			"FILE_SCAN", "ACCESS_CONTROL"), collector.getParameters());
		List<String> tables = new ArrayList<String>();
		for (CollectorTable table : collector.getTables())
		{
			Stream<Object> columns = table.getColumns().stream();
			tables.add(table.getName() + ":" + columns.map(column -> ((CollectorTable.Column)column).getName())
				.collect(Collectors.joining(",")));
		}
		assertEquals(Arrays.asList("NW_TRUSTEE_RIGHTS_V1:" + RIGHTS, "NW_EFFECTIVE_RIGHTS_V1:" + RIGHTS,
			"NW_FILE_ATTRIBUTES_V1:" + ATTRIBUTES), tables);
	}

	@Test
	public void bundleHoldsTheDescription()
	{
		String description = ResourceBundle.getBundle(FilePermsV1Messages.CLASS_NAME)
			.getString(FilePermsV1Messages.description);
		// Runs of spaces are collapsed, so a description padded with spaces in source still
		// matches the bundle text.
		assertEquals(new FilePermsV1().getDescription().replaceAll(" +", " "), description);
	}

	@Test
	public void collectsTwoFiles()
	{
		List<List<String>> tables = collect("FILE_NAME=" + ALICE, "FILE_NAME=" + README);
		assertEquals(Arrays.asList(RIGHTS,
			ALICE + ",CN=Alice.O=ACME,1,1,1,1,1,1,1,1",
			ALICE + ",[Public],0,0,0,0,0,0,1,0",
			ALICE + ",CN=Admin.O=ACME,1,0,0,0,0,0,0,0",
			README + ",[Public],0,1,0,0,0,0,1,0",
			README + ",CN=Bob.OU=Sales.O=ACME,0,1,1,0,0,0,0,0"), tables.get(0));
		// Effective rights: Admin holds SUPERVISOR on Alice's folder, so gets every right; Bob's
		// READ and WRITE on the readme are ORed with [Public]'s READ and FILE_SCAN.
		assertEquals(Arrays.asList(RIGHTS,
			ALICE + ",[Public],0,0,0,0,0,0,1,0",
			ALICE + ",CN=Admin.O=ACME,1,1,1,1,1,1,1,1",
			ALICE + ",CN=Alice.O=ACME,1,1,1,1,1,1,1,1",
			README + ",[Public],0,1,0,0,0,0,1,0",
			README + ",CN=Bob.OU=Sales.O=ACME,0,1,1,0,0,0,1,0"), tables.get(1));
		// Alice's folder is a directory; the readme has only NORMAL set.
		assertEquals(Arrays.asList(ATTRIBUTES,
			ALICE + ",1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0",
			README + ",0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,0,0,0,0"), tables.get(2));
	}

	@Test
	public void rightsFilters()
	{
		// [Public] holds FILE_SCAN alone on Alice's folder: READ=1 drops it, a blank READ is no second value.
		assertEquals(Arrays.asList(RIGHTS,
			ALICE + ",CN=Admin.O=ACME,1,1,1,1,1,1,1,1",
			ALICE + ",CN=Alice.O=ACME,1,1,1,1,1,1,1,1"), collect("FILE_NAME=" + ALICE, "READ= ", "READ=1").get(1));
		// A filter value of 2 gives a single error message and no tables.
		assertEquals(Arrays.asList(Arrays.asList("HCVHC0030E")), collect("FILE_NAME=" + ALICE, "READ=2"));
		// Two different non-blank values for one filter are rejected.
		assertEquals(Arrays.asList(Arrays.asList("HCVHC0010E")), collect("FILE_NAME=" + ALICE, "READ=1", "READ=0"));
	}

	@Test
	public void inputAndEnvironment() throws Exception
	{
		// Filters without any FILE_NAME, or with only a blank one, give the same error.
		assertEquals(Arrays.asList(Arrays.asList("HCVHC0008E")), collect("READ=1"));
		assertEquals(Arrays.asList(Arrays.asList("HCVHC0008E")), collect("FILE_NAME= "));
		System.setProperty("SCM_NDS_AUTH_STATUS", "failure");
		assertEquals(Arrays.asList(Arrays.asList("HCVHC0105E")), collect("FILE_NAME=" + ALICE));
		System.clearProperty("SCM_NDS_AUTH_STATUS");

		// A missing file, a name with no volume and a file the server does not hold are skipped.
		List<List<String>> tables = collect("FILE_NAME=SYS:/missing", "FILE_NAME=server.txt",
			"FILE_NAME=SYS:/home/alice/notes.txt", "FILE_NAME=" + README);
		// Only the header and the readme row remain of the four names.
		assertEquals(2, tables.get(2).size());
		assertEquals(README, tables.get(2).get(1).split(",")[0]);

		// 501 users above [Public] on one file give 500 effective-rights rows.
		File data = temp.newFile("server.txt");
		PrintWriter out = new PrintWriter(data);
		for (int ii = 0; ii < 501; ii++)
		{
			out.println("object User CN=User" + ii + ".O=ACME");
			// Rights mask 1 is READ alone, so each user is above [Public], which holds no trustee
			// entry on this path.
			out.println("trustee SYS/home/alice CN=User" + ii + ".O=ACME 1");
		}
		out.close();
		System.setProperty("netware.server.data", data.getPath());
		// One header row plus the 500 rows returned.
		assertEquals(1 + 500, collect("FILE_NAME=" + ALICE).get(1).size());
	}
}
