package nw.any;

import com.ibm.jac.Collector;
import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;
import com.novell.service.file.nw.EffectiveRights;
import com.novell.service.file.nw.NetwareFile;
import com.novell.service.file.nw.Trustee;
import com.novell.service.file.nw.TrusteeEnumerator;

import java.io.File;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class FilePermsV1 extends CollectorV2
{
	private static final int RELEASE = 1;
	private static final String DESCRIPTION = "Description: Returns the trustee rights, effective " +
		"rights, and attributes for the directories and files specified " +
		"by the FILE_NAME parameter.\n" + 
		"Default Parameters:\nParameter name:\nFILE_NAME       Default value:  None\n" +
		"SUPERVISOR      Default value:  1 (true) if no other filter is set; otherwise, 0 (false)\n" +
		"READ            Default value:  1 (true) if no other filter is set; otherwise, 0 (false)\n" +
		"WRITE           Default value:  1 (true) if no other filter is set; otherwise, 0 (false)\n" +
		"CREATE          Default value:  1 (true) if no other filter is set; otherwise, 0 (false)\n" +
		"ERASE           Default value:  1 (true) if no other filter is set; otherwise, 0 (false)\n" +
		"MODIFY          Default value:  1 (true) if no other filter is set; otherwise, 0 (false)\n" +
		"FILE_SCAN       Default value:  1 (true) if no other filter is set; otherwise, 0 (false)\n" +
		"ACCESS_CONTROL  Default value:  1 (true) if no other filter is set; otherwise, 0 (false)";

	private static final String[] COMPATIBLE_OS = { "NetWare" };

	/* PARAMETERS[0] is the only required parameter.  The remaining entries are
	 * the effective rights filters for table NW_EFFECTIVE_RIGHTS_V1.
	 */
	private static final String[] PARAMETERS = new String[]{"FILE_NAME", "SUPERVISOR", "READ", 
														  "WRITE", "CREATE", "ERASE", "MODIFY", 
														  "FILE_SCAN", "ACCESS_CONTROL"};

	/* The TABLENAME array contains the table names. The table indices are used to refer to these names
	 * throughout the collector's code:
	 *     NW_TRUSTEE_RIGHTS_V1 - Contains the rights that each user or group listed in the ACL has for the 
	 * 							  specified file or directory.
	 *     NW_EFFECTIVE_RIGHTS_V1 - Contains the effective rights that each user has for the specified file or
	 *     							directory.
	 *     NW_FILE_ATTRIBUTES_V1 - Contains the file attribute information that is associated with each
	 *     						   file or directory.
	 */
	private static final String[] TABLENAME = new String[]{"NW_TRUSTEE_RIGHTS_V1", "NW_EFFECTIVE_RIGHTS_V1", 
														  "NW_FILE_ATTRIBUTES_V1"};

	/* The TABLE_DEFINITION two dimensional array contains the column names and types
	 * of the collector. The rows of the array correspond to each table defined by the
	 * collector and the columns of the array correspond to the columns for the table in
	 * that row. The columns are defined with a column name, column type, and maximum
	 * field length (for non-data types the maximum field length is zero).
	 */
	private static final CollectorTable.Column TABLE_DEFINITION[][] = new CollectorTable.Column [][] {
			{new CollectorTable.Column("FILE_NAME",        Types.VARCHAR,    512),
			 new CollectorTable.Column("USER_DN", 		   Types.VARCHAR,    1024),
			 new CollectorTable.Column("SUPERVISOR",       Types.SMALLINT,     0),
			 new CollectorTable.Column("READ",             Types.SMALLINT,     0),
			 new CollectorTable.Column("WRITE",            Types.SMALLINT,     0),
			 new CollectorTable.Column("CREATE",           Types.SMALLINT,     0),
			 new CollectorTable.Column("ERASE",            Types.SMALLINT,     0),
			 new CollectorTable.Column("MODIFY",           Types.SMALLINT,     0),
			 new CollectorTable.Column("FILE_SCAN",        Types.SMALLINT,     0),
			 new CollectorTable.Column("ACCESS_CONTROL",   Types.SMALLINT,     0)
			},
					
			{new CollectorTable.Column("FILE_NAME",        Types.VARCHAR,    512),
			 new CollectorTable.Column("USER_DN", 		   Types.VARCHAR,    1024),
			 new CollectorTable.Column("SUPERVISOR",       Types.SMALLINT,     0),
			 new CollectorTable.Column("READ",             Types.SMALLINT,     0),
			 new CollectorTable.Column("WRITE",            Types.SMALLINT,     0),
			 new CollectorTable.Column("CREATE",           Types.SMALLINT,     0),
			 new CollectorTable.Column("ERASE",            Types.SMALLINT,     0),
			 new CollectorTable.Column("MODIFY",           Types.SMALLINT,     0),
			 new CollectorTable.Column("FILE_SCAN",        Types.SMALLINT,     0),
			 new CollectorTable.Column("ACCESS_CONTROL",   Types.SMALLINT,     0)
			},
					
			{new CollectorTable.Column("FILE_NAME",        Types.VARCHAR,    512),
			 new CollectorTable.Column("IS_DIRECTORY",     Types.SMALLINT,     0),
			 new CollectorTable.Column("DELETE_INHIBIT",   Types.SMALLINT,     0),
			 new CollectorTable.Column("DONT_COMPRESS",    Types.SMALLINT,     0),
			 new CollectorTable.Column("DONT_MIGRATE",     Types.SMALLINT,     0),
			 new CollectorTable.Column("HIDDEN",           Types.SMALLINT,     0),
			 new CollectorTable.Column("IMMEDIATE_COMPRESS",Types.SMALLINT,    0),
			 new CollectorTable.Column("NORMAL",           Types.SMALLINT,     0),
			 new CollectorTable.Column("PURGE",            Types.SMALLINT,     0),
			 new CollectorTable.Column("RENAME_INHIBIT",   Types.SMALLINT,     0),
			 new CollectorTable.Column("SYSTEM",           Types.SMALLINT,     0),
			 new CollectorTable.Column("ARCHIVE",          Types.SMALLINT,     0),
			 new CollectorTable.Column("CANT_COMPRESS",    Types.SMALLINT,     0),
			 new CollectorTable.Column("COMPRESSED",       Types.SMALLINT,     0),
			 new CollectorTable.Column("COPY_INHIBIT",     Types.SMALLINT,     0),
			 new CollectorTable.Column("INDEX",            Types.SMALLINT,     0),
			 new CollectorTable.Column("MIGRATE",          Types.SMALLINT,     0),
			 new CollectorTable.Column("READ_ONLY",        Types.SMALLINT,     0),
			 new CollectorTable.Column("SHAREABLE",        Types.SMALLINT,     0),
			 new CollectorTable.Column("TRANSACTIONAL",    Types.SMALLINT,     0),
			 new CollectorTable.Column("EXECUTE_ONLY",     Types.SMALLINT,     0)
			}
	};
	/* The name of the collector's class */
	private final String COLLECTOR_NAME = getClass().getName();
	
	/* Message Catalog containing the common collector messages and error texts */
	private static final String COMMON_MESSAGE_CATALOG = "com.ibm.jac.msg.CollectorMessages";
	
	/* Method name used when tracing entry to and exit from data collection */
	private static final String EXECUTE_METHOD_NAME = "executeV2()";
	/**
	 * These indices must match the positions in TABLENAME and TABLE_DEFINITION.
	 */
	private static final int NW_TRUSTEE_RIGHTS_TABLE_INDEX = 0;
	private static final int NW_EFFECTIVE_RIGHTS_TABLE_INDEX = 1;
	private static final int NW_FILE_ATTRIBUTES_TABLE_INDEX = 2;

	/* Search filter selecting the user objects in the NDS tree */
	private static final String FILTER_EXPR = "Object Class=User";
	private static final char DN_SEPARATOR = '.';

	/**
	 * Booleans are written as SMALLINT values 1 and 0 to match the column types.
	 */
	private static final short TRUE = 1;
	private static final short FALSE = 0;

	private static final String VOLUME_SEPARATOR = ":";
	private static final String PATH_SEPARATOR = "/";
	private static final String ALTERNATE_PATH_SEPARATOR = "\\";

	private static final String PROP_AUTH_STATUS = "SCM_NDS_AUTH_STATUS";
	private static final String PROP_SERVER_NAME = "server.name";
	private static final String PROP_SERVER_DN = "SCM_NDS_SERVER_DN";
	private static final String PROP_TREE_NAME = "SCM_NDS_TREE";
	private static final String PUBLIC_USER_GROUP = "[Public]";

	/* Filters for NW_EFFECTIVE_RIGHTS_V1 table */
	private static final String SUPERVISOR_RIGHT = "SUPERVISOR";
	private static final String READ_RIGHT = "READ";
	private static final String WRITE_RIGHT = "WRITE";
	private static final String CREATE_RIGHT = "CREATE";
	private static final String ERASE_RIGHT = "ERASE";
	private static final String MODIFY_RIGHT = "MODIFY";
	private static final String FILE_SCAN_RIGHT = "FILE_SCAN";
	private static final String ACCESS_CONTROL_RIGHT = "ACCESS_CONTROL";

	/* Attributes for NW_FILE_ATTRIBUTES_V1 table */
	private static final String IS_DIRECTORY_ATTR = "IS_DIRECTORY";
	private static final String DELETE_INHIBIT_ATTR = "DELETE_INHIBIT";
	private static final String DONT_COMPRESS_ATTR = "DONT_COMPRESS";
	private static final String DONT_MIGRATE_ATTR = "DONT_MIGRATE";
	private static final String HIDDEN_ATTR = "HIDDEN";
	private static final String IMMEDIATE_COMPRESS_ATTR = "IMMEDIATE_COMPRESS";
	private static final String NORMAL_ATTR = "NORMAL";
	private static final String PURGE_ATTR = "PURGE";
	private static final String RENAME_INHIBIT_ATTR = "RENAME_INHIBIT";
	private static final String SYSTEM_ATTR = "SYSTEM";
	private static final String ARCHIVE_ATTR = "ARCHIVE";
	private static final String CANT_COMPRESS_ATTR = "CANT_COMPRESS";
	private static final String COMPRESSED_ATTR = "COMPRESSED";
	private static final String COPY_INHIBIT_ATTR = "COPY_INHIBIT";
	private static final String INDEX_ATTR = "INDEX";
	private static final String MIGRATE_ATTR = "MIGRATE";
	private static final String READ_ONLY_ATTR = "READ_ONLY";
	private static final String SHAREABLE_ATTR = "SHAREABLE";
	private static final String TRANSACTIONAL_ATTR = "TRANSACTIONAL";
	private static final String EXECUTE_ONLY_ATTR = "EXECUTE_ONLY";

	/* Defines the max number of effective rights records returned for each file */
	private static final int MAX_RECORDS_PER_FILE = 500;
	private static final boolean DEBUG = false;
/**
 * Returns the names of the operating systems the collector is compatible with.
 *
 * @return an array of compatible operating system names.
 */
public String[] getCompatibleOS()
{
	return COMPATIBLE_OS;
}

/**
 * Returns the release number of the collector.
 *
 * @return the collector's release number.
 */
public int getReleaseNumber()
{
	return RELEASE;
}

/**
 * A description string for the collector, including its parameters and their defaults.
 *
 * @return a String specifying the description of the collector.
 */
public String getDescription()
{
		return DESCRIPTION;
}

/**
 * Returns the names of the collector's parameters.
 *
 * @return a java.util.Vector object that contains the parameter names of the collector's
 * 		   parameters.
 */
public Vector getParameters()
{
	Vector paramVect = new Vector();
	paramVect.addAll(Arrays.asList(PARAMETERS));
	return paramVect;
}

/**
 * Returns an array of CollectorTable objects, one for every table that is supported by
 * this collector, each filled with the columns from TABLE_DEFINITION.
 *
 * @return an array of CollectorTable objects that represent the tables that are supported
 * 			by this collector.
 */
public CollectorTable[] getTables()
{	
	/* The number of tables */
	CollectorTable tables[] = new CollectorTable[TABLENAME.length];
	
	/* Loop through each table */
	for (int ii = 0; ii < TABLENAME.length; ii++)
	{
		// The table order follows TABLENAME, so the *_TABLE_INDEX constants index both this array
		// and the messages array.
		tables[ii] = new CollectorTable(TABLENAME[ii]);
	}
	
	/* Loop through each table */
	for (int ii = 0; ii < TABLENAME.length; ii++)
	{
		/* The number of columns per table */
		for (int jj = 0; jj < TABLE_DEFINITION[ii].length; jj++)
		{
			/* Add each column in the table definition to the CollectorTable object */
			tables[ii].addColumn(TABLE_DEFINITION[ii][jj]);
		}
	}
	
	return tables;
}

/**
 * Collects the trustee rights, effective rights and attributes of the files given
 * by the FILE_NAME parameter.
 *
 * @return an array of Message objects containing the results of the data collection,
 * 		   or a single error message.
 */
public Message[] executeV2()
{
	Message messages[] = null;
	
	try
	{
		entry(this, EXECUTE_METHOD_NAME);
		
		/* Check the authentication status */
		String auth_status = System.getProperty(PROP_AUTH_STATUS);
		// The comparison ignores case. An unset property is null and is not treated as a failure.
		if ("FAILURE".equalsIgnoreCase(auth_status))
		{
			exit(this, EXECUTE_METHOD_NAME);
			return new Message[] 
			{errorMessage("HCVHC0105E", COMMON_MESSAGE_CATALOG, 
					"The Tivoli Security Compliance Manager client failed to authenticate with NDS.")};
		}
		
		//The number of tables
		messages = new Message[TABLENAME.length];
	
		// The tables are built from getTables, so the column order used for the header rows
		// matches the order used when filling records.
		Vector[] tableDefinitions = new Vector[TABLENAME.length];
		CollectorTable[] collectorTables = getTables();
	
		/* Number of tables */
		for (int ii = 0; ii < TABLENAME.length; ii++)
		{
			messages[ii] = new Message(TABLENAME[ii]);
		
			tableDefinitions[ii] = collectorTables[ii].getColumns();
		
			String[] columns = new String[tableDefinitions[ii].size()];
			
			/* Number of columns in each table */
			for (int jj = 0; jj < tableDefinitions[ii].size(); jj++)
			{
				columns[jj] =
					((CollectorTable.Column)tableDefinitions[ii].elementAt(jj)).getName();
			}
		
			/* Add the list of column names as the first row of each table */
			messages[ii].getDataVector().addElement(columns);
		}
		
		/* Get the File name parameter */
		Vector fileNameParamVect = getParameterValues(PARAMETERS[0]);
		
		// The index is moved back after each removal so that the element shifted into this slot is
		// checked too.
		for (int ii = 0; ii < fileNameParamVect.size(); ii++)
		{
			String fileName = (String)fileNameParamVect.elementAt(ii);
			
			/* Detect blank parameter that is not specified */
			if ( (fileName == null) || (fileName.trim().length() == 0) )
			{
				/* Remove the blank value from the vector */
				fileNameParamVect.remove(ii);
				ii--;
			}
		}
		
		/* Detect missing required FILE_NAME parameter */
		if (fileNameParamVect.size() == 0)
		{
			/* The required parameter value is missing */
			exit(this, EXECUTE_METHOD_NAME);
			return new Message[] 
    		{errorMessage("HCVHC0008E", COMMON_MESSAGE_CATALOG, 
   				"Required parameter {0} is missing.", new Object[]{PARAMETERS[0]})};
		}
		
		/* Map NW_EFFECTIVE_RIGHTS table columns to their corresponding masks */
		HashMap effRightsMap = new HashMap(collectorTables[NW_EFFECTIVE_RIGHTS_TABLE_INDEX].getColumns().size());
		effRightsMap.put(SUPERVISOR_RIGHT, new Integer(256));
		effRightsMap.put(READ_RIGHT, new Integer(1));
		effRightsMap.put(WRITE_RIGHT, new Integer(2));
		effRightsMap.put(CREATE_RIGHT, new Integer(8));
		effRightsMap.put(ERASE_RIGHT, new Integer(16));
		effRightsMap.put(MODIFY_RIGHT, new Integer(128));
		effRightsMap.put(FILE_SCAN_RIGHT, new Integer(64));
		effRightsMap.put(ACCESS_CONTROL_RIGHT, new Integer(32));
		
		/* Map NW_TRUSTEE_RIGHTS table columns to their corresponding masks */
		HashMap trusteeMap = new HashMap(collectorTables[NW_TRUSTEE_RIGHTS_TABLE_INDEX].getColumns().size());
		trusteeMap.put(SUPERVISOR_RIGHT, new Integer(256));
		trusteeMap.put(READ_RIGHT, new Integer(1));
		trusteeMap.put(WRITE_RIGHT, new Integer(2));
		trusteeMap.put(CREATE_RIGHT, new Integer(8));
		trusteeMap.put(ERASE_RIGHT, new Integer(16));
		trusteeMap.put(MODIFY_RIGHT, new Integer(128));
		trusteeMap.put(FILE_SCAN_RIGHT, new Integer(64));
		trusteeMap.put(ACCESS_CONTROL_RIGHT, new Integer(32));
		
		/* Map NW_FILE_ATTRIBUTES table columns to their corresponding masks */
		HashMap attrMap = new HashMap(collectorTables[NW_FILE_ATTRIBUTES_TABLE_INDEX].getColumns().size());
		attrMap.put(IS_DIRECTORY_ATTR, new Integer(16));
		attrMap.put(DELETE_INHIBIT_ATTR, new Integer(262144));
		attrMap.put(DONT_COMPRESS_ATTR, new Integer(134217728));
		attrMap.put(DONT_MIGRATE_ATTR, new Integer(8388608));
		attrMap.put(HIDDEN_ATTR, new Integer(2));
		attrMap.put(IMMEDIATE_COMPRESS_ATTR, new Integer(33554432));
		attrMap.put(NORMAL_ATTR, new Integer(0));
		attrMap.put(PURGE_ATTR, new Integer(65536));
		attrMap.put(RENAME_INHIBIT_ATTR, new Integer(131072));
		attrMap.put(SYSTEM_ATTR, new Integer(4));
		attrMap.put(ARCHIVE_ATTR, new Integer(32));
		attrMap.put(CANT_COMPRESS_ATTR, new Integer(536870912));
		attrMap.put(COMPRESSED_ATTR, new Integer(67108864));
		attrMap.put(COPY_INHIBIT_ATTR, new Integer(524288));
		attrMap.put(INDEX_ATTR, new Integer(8192));
		attrMap.put(MIGRATE_ATTR, new Integer(4194304));
		attrMap.put(READ_ONLY_ATTR, new Integer(1));   
		attrMap.put(SHAREABLE_ATTR, new Integer(128));
		attrMap.put(TRANSACTIONAL_ATTR, new Integer(4096));
		attrMap.put(EXECUTE_ONLY_ATTR, new Integer(8));
		
		int rightsFilter = 0;
		
		/* Get the rest of the bit mask parameters */
		for (int ii = 1; ii < PARAMETERS.length; ii++)
		{
			String paramName = PARAMETERS[ii];
			Vector paramVect = getParameterValues(paramName);
						
			for (int jj = 0; jj < paramVect.size(); jj++)
			{
				String paramValue = (String)paramVect.elementAt(jj);
				
				/* Detect blank parameter that is not specified */
				if ( (paramValue == null) || (paramValue.trim().length() == 0) )
				{
					/* Remove the blank value from the vector */
					paramVect.remove(jj);
					// The same index step-back as in the file-name loop, so consecutive blank
					// values are all removed.
					jj--;
					continue;
				}
				
				paramValue = paramValue.trim();
				
				/* Only valid values are 1 or 0 */
				if ( (!paramValue.equals("0")) && (!paramValue.equals("1")) )
				{
					/* A parameter value must be 0 or 1 */
					exit(this, EXECUTE_METHOD_NAME);
					return new Message[] 
			   		{errorMessage("HCVHC0030E", COMMON_MESSAGE_CATALOG, 
			               "An incorrect value {0} for parameter {1} was specified.", 
			               new Object[]{paramValue, paramName})};
				}
				
				/* The value is 1 so set the bit */			
				if (paramValue.equals("1"))
				{
					// Each parameter value of 1 ORs that right's bit into the filter, so READ=1
					// and WRITE=1 give 1|2 = 3. A value of 0 adds nothing, so setting every filter
					// to 0 behaves like setting none.
					rightsFilter = rightsFilter |
						((Integer)effRightsMap.get(paramName)).intValue();
				}
			}
			
			// Duplicates are counted only after blanks are removed, so a blank value alongside a
			// real one is not treated as a repeat. Values are checked before this test, so a bad
			// value is reported ahead of a repeat.
			if (paramVect.size() > 1)
			{
				/* A parameter is repeated */
				exit(this, EXECUTE_METHOD_NAME);
				return new Message[] 
				{errorMessage("HCVHC0010E", COMMON_MESSAGE_CATALOG, 
						"Parameter {0} cannot have more than one value.", new Object[]{paramName})};
			}
		}
		
		/* User did not set any of the rights parameters to 1 (true).
		 * This means get all rights for each user.
		 */
		if (rightsFilter == 0)
		{
			// 511 is the OR of all eight right masks (1+2+8+16+32+64+128+256), so every user
			// holding any right passes the filter.
			rightsFilter = 511;
		}
		
		String fileName;
		String netFileName = null;
		
		/* Get Server Name */
		String serverDN = null;
		String serverName = System.getProperty(PROP_SERVER_NAME);
		String fullServerDN = System.getProperty(PROP_SERVER_DN);
		String treeName = System.getProperty(PROP_TREE_NAME);
	
		/*  Strip the first name component of the server DN */
		serverDN = fullServerDN.substring (fullServerDN.indexOf ( DN_SEPARATOR ) + 1 );

		Hashtable env = new Hashtable();
		DirContext dctxt = null;
		
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
		env.put(Context.PROVIDER_URL, treeName);
		
		/* Get the context. */
		dctxt = new InitialDirContext(env);
		
		SearchControls ctls = new SearchControls();
		ctls.setSearchScope( SearchControls.SUBTREE_SCOPE );
		
		// The search starts at the tree root named by the tree property and covers the whole
		// subtree, so every user object in the tree is collected.
		NamingEnumeration nenum = dctxt.search ( "", FILTER_EXPR, ctls );
		
		ArrayList userList = new ArrayList();
		
		//  Save all users  Fully qualified
		userList.add(PUBLIC_USER_GROUP);
		
		while ( nenum.hasMore() ) 
		{
			/* Add each user to the list */
			SearchResult result = (SearchResult) nenum.next ();
			// Names are stored in the form the search returns them. Trustee names are matched
			// against this list exactly, so a trustee whose name is in another form is not
			// reported.
			userList.add(result.getName ());
		}
		nenum.close();
		dctxt.close();
		
		int fileNameCount = fileNameParamVect.size();
		StringBuffer strBuf = null;
		
		/* Loop through each file name specified */
		for (int ii = 0; ii < fileNameCount; ii++)
		{
			/* Get the file on the File System */
			fileName = ((String)fileNameParamVect.elementAt(ii)).trim();
			
			File file = new File(fileName);
			
			// Existence is checked through java.io.File with the name exactly as given. Names that
			// fail this check never reach the NetWare lookup.
			if (!file.exists())
			{
				/* The file does not exist */
				logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG, "File {0} does not exist.",
					new Object[]{fileName});
				
				continue;
			}
			
			/* Make sure there are only forward slashes for the directories not backslashes */
			String tFileName = fileName.replace(ALTERNATE_PATH_SEPARATOR.charAt(0), PATH_SEPARATOR.charAt(0));
			
			int volumeIndex = tFileName.indexOf(VOLUME_SEPARATOR);
			
			/* Format of the file name is incorrect or does not contain the
			 * absolute path of the file
			 */
			if (volumeIndex == -1)
			{
				/* An invalid file name was specified */
				logMessage("HCVHC0036W", COMMON_MESSAGE_CATALOG, 
					"An incorrect value of {0} was specified for the {1} parameter.",
					new Object[]{fileName, PARAMETERS[0]});
				continue;
			}
			
			/* If the file name is something like /vol1:/home/test, format it to
			 * /vol1/home/test. Remove volume notation for JNDI API.
			 */
			if (tFileName.indexOf(VOLUME_SEPARATOR + PATH_SEPARATOR) == volumeIndex)
			{
				tFileName = tFileName.substring(0, volumeIndex) + tFileName.substring(volumeIndex + 1);
			}
			else
			{
				/* Replaces the volume notation of : with / */
				tFileName = tFileName.replace(VOLUME_SEPARATOR.charAt(0), PATH_SEPARATOR.charAt(0));
			}
			
			/* Remove the ending / in the file name if it exists */
			if (tFileName.endsWith(PATH_SEPARATOR))
			{
				// Only one trailing '/' is removed. The trimmed name is joined after the server
				// name to form the file-system provider URL.
				tFileName = tFileName.substring(0, tFileName.length() - 1);
			}
			
			/* Setup the string which points to the directory on the server */
			strBuf = new StringBuffer();
			strBuf.append(serverName);
			strBuf.append(PATH_SEPARATOR);
			strBuf.append(tFileName);
			
			NetwareFile nwFile = null;
			netFileName = strBuf.toString();
			int fileRecordCount = 0;
			
			Hashtable fsEnv = new Hashtable();
			Context ctxt = null;
			
			/* Initialize the JNDI API */
			fsEnv.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.novell.service.file.nw.naming.FileSystemInitialContextFactory");
			/* Setup the location of the resource to be used */
			fsEnv.put(Context.PROVIDER_URL, netFileName);
			
			/* Get the context. */
			try 
			{
				ctxt = new InitialContext(fsEnv);
				// The lookup on an empty name returns the object at the provider URL, which is the
				// file or directory itself.
				nwFile = (NetwareFile)ctxt.lookup("");
			} 
			catch (InvalidNameException ine)
			{
				logMessage("HCVHC0036W", COMMON_MESSAGE_CATALOG, 
						"An incorrect value of {0} was specified for the {1} parameter.",
						new Object[]{fileName, PARAMETERS[0]});
				// A badly formed name skips just this file. Rows already collected for other files
				// are kept.
				if (ctxt != null)
				{
					ctxt.close();
				}
				continue;
			}
			catch (NamingException ne) 
			{
			    // Only a missing name is turned into a warning and a skip. Any other naming
			    // failure is rethrown and ends the whole collection with the generic error.
			    if (ne.getRootCause() instanceof NameNotFoundException) 
			    {
			    	/* The file does not exist */
			    	logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG, "File {0} does not exist.",
			    		new Object[]{fileName});
			    	
			    	if (ctxt != null)
			    	{
			    		ctxt.close();
			    	}
			    	continue;
			    }
			    else
			    {
			    	throw ne;	
			    }
			}
			
			/* Get all of the trustee rights */
			TrusteeEnumerator te = nwFile.getTrusteeEnumerator();
			
			while (te.hasMore ())
			{
				Trustee t = (Trustee)te.next ();
				int mask = t.getRights ();
				
				/* Only report trustees found in the user list */
				if (userList.contains(t.getName()))
				{
					int columnCount = 0;
					// Columns from index 2 on must each have an entry in trusteeMap. A column
					// missing from the map would make get return null and the unboxing throw.
					Object currRec[] = new Object[collectorTables[NW_TRUSTEE_RIGHTS_TABLE_INDEX].getColumns().size()];
					
					// The name is stored as the user typed it, trimmed, not in the converted
					// server form.
					currRec[columnCount++] = fileName;
					currRec[columnCount++] = t.getName();
					
					for (int jj = columnCount; jj < collectorTables[NW_TRUSTEE_RIGHTS_TABLE_INDEX].getColumns().size(); jj++)
					{
						CollectorTable.Column currCol = (CollectorTable.Column)collectorTables[NW_TRUSTEE_RIGHTS_TABLE_INDEX].getColumns().elementAt(jj);
						/* Get the current mask for the column */
						int currMask = ((Integer)trusteeMap.get(currCol.getName())).intValue();
						
						// Any shared bit sets the column to 1, for example mask 3 (READ|WRITE)
						// gives READ=1, WRITE=1 and every other right 0.
						if ((mask & currMask) != 0)
						{
							currRec[jj] = new Short(TRUE);
						}
						else
						{
							currRec[jj] = new Short(FALSE);
						}
					}
					
					messages[NW_TRUSTEE_RIGHTS_TABLE_INDEX].getDataVector().addElement(currRec);
					continue;
				}
			}
			
			/* Get the effective rights for specific user */
			EffectiveRights er = nwFile.getEffectiveRights();
			
			/* Get effective rights for each user in the system and insert them into table */
			int userIndex = 0;
			int userCount = userList.size();
			int publicEffRights = 0;
			
			// At most MAX_RECORDS_PER_FILE effective-rights rows are written per file. Users left
			// after the cap is reached are never queried.
			while (( userIndex < userCount ) && (fileRecordCount < MAX_RECORDS_PER_FILE))
			{
				String userName = (String)userList.get(userIndex);
				
				/* Set the user whose effective rights are read */
				er.setUser(userName);
				int mask = er.getRights();
				
				/* Check if the enabled effective rights for the current user
				 * matches the rights specified and hold a right that [Public] lacks.
				 */
				if (((mask & rightsFilter) != 0) && ((mask & ~publicEffRights) != 0))
				{
					int columnCount = 0;
					
					Object currRec[] = new Object[collectorTables[NW_EFFECTIVE_RIGHTS_TABLE_INDEX].getColumns().size()];
					
					currRec[columnCount++] = fileName;
					currRec[columnCount++] = userName;
					
					for (int jj = columnCount; jj < collectorTables[NW_EFFECTIVE_RIGHTS_TABLE_INDEX].getColumns().size(); jj++)
					{
						CollectorTable.Column currCol = (CollectorTable.Column)collectorTables[NW_EFFECTIVE_RIGHTS_TABLE_INDEX].getColumns().elementAt(jj);
						
						/* Get the current mask for the column */
						int currMask = ((Integer)effRightsMap.get(currCol.getName())).intValue();
						
						if ((mask & currMask) != 0)
						{
							currRec[jj] = new Short(TRUE);
						}
						else
						{
							currRec[jj] = new Short(FALSE);
						}
					}
					
					messages[NW_EFFECTIVE_RIGHTS_TABLE_INDEX].getDataVector().addElement(currRec);
					fileRecordCount++;
				}
				// The [Public] mask is recorded after its own comparison so it is not compared
				// with itself. It then becomes the threshold for every user that follows.
				if (userName.equals(PUBLIC_USER_GROUP))
				{
					publicEffRights = mask;
				}

				userIndex++;
			}
			
			// The counter only reaches the cap when the loop stopped because of it, so the warning
			// is logged only then.
			if (fileRecordCount >= MAX_RECORDS_PER_FILE)
			{
				/* The message informs the user that the number of records retrieved exceeds
				 * the maximum set and that the additional records are ignored.
				 */
				logMessage("HCVHC0111W", COMMON_MESSAGE_CATALOG, 
						"The number of records returned for {0} in the {1} table exceeds the maximum number of {2}. Any additional records are ignored.",
						new Object[] {fileName, TABLENAME[NW_EFFECTIVE_RIGHTS_TABLE_INDEX], 
						new Integer(MAX_RECORDS_PER_FILE)});
			}
			
			int mask = nwFile.getDirectoryEntryInformation().getAttributes();
			
			int columnCount = 0;
			Object currRec[] = new Object[collectorTables[NW_FILE_ATTRIBUTES_TABLE_INDEX].getColumns().size()];
			
			currRec[columnCount++] = fileName;
			/* Set all attribute values from the attribute map */
			for (int jj = columnCount; jj < collectorTables[NW_FILE_ATTRIBUTES_TABLE_INDEX].getColumns().size(); jj++)
			{	
				CollectorTable.Column currCol = (CollectorTable.Column)collectorTables[NW_FILE_ATTRIBUTES_TABLE_INDEX].getColumns().elementAt(jj);
				/* Get the current mask from the file attributes map for the column */
				int currMask = ((Integer)attrMap.get(currCol.getName())).intValue();
				
				// NORMAL maps to 0: it is set only when the file has no attribute bit set.
				if (((mask & currMask) != 0) || ((currMask == 0) && (mask == 0)))
				{
					currRec[jj] = new Short(TRUE);
				}
				else
				{
					currRec[jj] = new Short(FALSE);
				}
			}
			
			messages[NW_FILE_ATTRIBUTES_TABLE_INDEX].getDataVector().addElement(currRec);
			ctxt.close();
		} /* End of fileNameCount loop */
	}
	catch (Exception ex) 
	{
		/* Collector encountered an exception */
		stackTrace(ex, this, EXECUTE_METHOD_NAME);
		exit(this, EXECUTE_METHOD_NAME);
		return new Message[] 
		{errorMessage("HCVHC0000E", COMMON_MESSAGE_CATALOG, 
        	"The {0} collector encountered an exception in the {1} method. The following exception was not handled: {2}", 
        	new Object[]{COLLECTOR_NAME, EXECUTE_METHOD_NAME, ex.getClass().getName()})};
	}
		
	exit(this, EXECUTE_METHOD_NAME);
	return messages;
}

/**
 * Output goes straight to standard output.
 */
private void Debug(String message)
{
	System.out.println(message);
}
}
