/*
 * Compiles Solidity source by writing it to ./soltmp/<name>.sol, running solc as an external
 * process, and reading back the .bin, .abi, .signatures and _meta.json files solc writes into the
 * same directory. The results of the most recent compile live in fields behind getters, so compile
 * must run before they mean anything. Each call overwrites the source and name fields. After a
 * failed compile, though, the output fields still hold the previous successful compile's values.
 * The deployed address is only stored for callers.
 */
package com.u7.jthereum.support;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.Jthereum;
import com.u7.util.gg;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@U7Copyright
public class RunExternalCompiler {
    /**
     * The source path is appended directly to this prefix, so the prefix must end with a space and
     * its -o directory must match the ./soltmp paths used in compile.
     */
    final String compileCommand;
    String sourceCodeFromLastCompile, contractNameFromLastCompile, binOutputFromLastCompile, abiOutputFromLastCompile, functionSignatureOutputFromLastCompile, metadataOutputFromLastCompile;
    int exitCode;
    private String deployedAddress;

    public RunExternalCompiler() {
        StringBuilder extraArgs = new StringBuilder();

        // The trailing space keeps --asm separate from the arguments that follow.
        if(Jthereum.getJthereumProperties().getGenerateAssemblyOutputAsBoolean()) {
            extraArgs.append("--asm ");
        }

        // The output directory is relative to the working directory, and --overwrite lets repeated
        // compiles replace earlier output files.
        compileCommand = "/usr/local/bin/solc --optimize --overwrite --bin --abi --hashes --metadata " + extraArgs.toString() + "-o ./soltmp ";
    }

    public RunExternalCompiler(String compileCommand) {
        this.compileCommand = compileCommand;
    }

    public boolean compile(String fileNameWithoutExtension, String sourceCode) throws IOException {

        // This is set before anything can fail, so after a failed compile the getter returns the
        // failed source while the bin and abi getters still return older results.
        sourceCodeFromLastCompile = sourceCode;

        Files.createDirectories(Paths.get("./soltmp"));

        String sourcePath = "./soltmp/" + fileNameWithoutExtension + ".sol";

        contractNameFromLastCompile = fileNameWithoutExtension;

        // The file name doubles as the contract name. The outputs are read back under that name,
        // so it must match the contract solc names its files after.
        gg.saveStringToFile(sourcePath, sourceCode);

        String command = compileCommand + sourcePath;

        StringBuffer stdOut = new StringBuffer(), stdErr = new StringBuffer();
        p("Running command: " + command);
        // stdout and stderr are captured separately and printed only after the process ends.
        exitCode = gg.runCommandAndReturnOutput(command, stdOut, stdErr);

        if(stdErr.length() > 0) {
            p("");
            p(stdErr.toString());
        }

        if(stdOut.length() > 0) {
            p("" + stdOut.toString());
        }

        // Only a non-zero exit code counts as failure, so output on stderr with exit code 0 still
        // succeeds. The .sol file is deleted only on failure.
        if(exitCode != 0) {
            p("Error, compile failed with exit code: " + exitCode);

            gg.deleteFile(sourcePath);
            return false;
        }

        String binPath = "./soltmp/" + fileNameWithoutExtension + ".bin";
        String abiPath = "./soltmp/" + fileNameWithoutExtension + ".abi";
        String signaturesPath = "./soltmp/" + fileNameWithoutExtension + ".signatures";
        String metaPath = "./soltmp/" + fileNameWithoutExtension + "_meta.json";

        // Example: the name Foo reads ./soltmp/Foo.bin, Foo.abi, Foo.signatures and Foo_meta.json.
        binOutputFromLastCompile = gg.getStringFromFile(binPath);
        abiOutputFromLastCompile = gg.getStringFromFile(abiPath);
        functionSignatureOutputFromLastCompile  = gg.getStringFromFile(signaturesPath);
        metadataOutputFromLastCompile = gg.getStringFromFile(metaPath);

        return true;
    }

    public String getCompileCommand() {
        return compileCommand;
    }

    public String getContractNameFromLastCompile() { return contractNameFromLastCompile; }

    public String getBinOutputFromLastCompile() {
        return binOutputFromLastCompile;
    }

    public String getAbiOutputFromLastCompile() {
        return abiOutputFromLastCompile;
    }

    public String getFunctionSignatureOutputFromLastCompile() {
        return functionSignatureOutputFromLastCompile;
    }

    public String getMetadataOutputFromLastCompile() {
        return metadataOutputFromLastCompile;
    }

    public String getSourceCodeFromLastCompile() { return sourceCodeFromLastCompile; }

    public static void main(String args[]) throws IOException {
        // This runs solc from the PATH without --optimize, unlike the no-argument constructor.
        RunExternalCompiler r = new RunExternalCompiler("solc --overwrite --bin --abi --hashes --metadata -o ./soltmp ");

        String fileNameWithoutExtension = "ForwardTransactionAndGiveTipToMiner";
        String source= gg.getStringFromFile("/Users/someuser/src/eth/jthereum/sol/" + fileNameWithoutExtension + ".sol");

        if(!r.compile(fileNameWithoutExtension, source)) {
            p("Compile failed!");
            return;
        }

        p("Compile succeded!");
        p("");
        p("Binary:\n" + r.getBinOutputFromLastCompile());
        p("\nABI:\n" + r.getAbiOutputFromLastCompile());
        p("\nFunction Signatures:\n" + r.getFunctionSignatureOutputFromLastCompile());
        p("\nMeta Info:\n" + r.getMetadataOutputFromLastCompile());
    }

    /**
     * The argument's toString is called, so p needs a non-null argument.
     */
    static<T> void p(T s) { System.out.println(s.toString()); }

    public void printSolidityCode() {
        p(sourceCodeFromLastCompile);
    }

    public int getExitCode() {
        return exitCode;
    }

    /**
     * The address is only stored here, and compile neither reads nor clears it.
     */
    public void setDeployedAddress(String contractAddress) {
        this.deployedAddress = contractAddress;
    }

    public String getDeployedAddress() {
        return deployedAddress;
    }

    /**
     * exitCode starts at 0, so this also returns true before any compile.
     */
    public boolean succeeded() { return exitCode == 0; }
}
