package com.u7.jthereum.internal;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.io.File;
import java.io.IOException;

/**
 * One entry of the block explorer's getsourcecode result (EtherscanUtils decodes it with a plain
 * ObjectMapper, so every key the service returns is declared here under its own name), plus the Java
 * proxy source generated from its ABI.
 */
@U7Copyright
public class EtherscanSourceCodeDetails
{
	public String SourceCode;
	public String ABI;
	public String ContractName;
	public String CompilerVersion;
	public String OptimizationUsed;
	public String Runs;
	public String ConstructorArguments;
	public String EVMVersion;
	public String Library;
	public String LicenseType;
	public String Proxy;
	public String Implementation;
	public String SwarmSource;

	// Set by EtherscanUtils.generateJavaProxyFromEtherscanSource; a null package means the default
	// package.
	public String packageName;
	public String generatedJavaSource;

	public String getGeneratedJavaSource()
	{
		return generatedJavaSource;
	}

	public String getContractName()
	{
		return ContractName;
	}

	/**
	 * Saves the generated source as ContractName.java under the source root directory, in the
	 * subdirectories of its package. An existing file is kept unless overwriteExistingFile is set.
	 */
	public void saveJavaFile(String sourceRootDirectory, boolean overwriteExistingFile)
	{
		String dir = sourceRootDirectory + (packageName == null ? "" : "/" + packageName.replace('.', '/'));
		String path = dir + "/" + ContractName + ".java";
		if (!overwriteExistingFile && gg.fileExists(path))
		{
			gg.p("Not saved, the file already exists: " + path);
			return;
		}
		new File(dir).mkdirs();
		try
		{
			gg.saveStringToFile(path, generatedJavaSource);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}
}
