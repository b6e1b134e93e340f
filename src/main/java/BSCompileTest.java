/*
 * Runs BlocksheetsImplementationTemplateV2's main with the command-line arguments, then passes the
 * BlocksheetsImplementationV2 class to Jthereum.compile.
 */
import com.u7.jthereum.Jthereum;

import eth.blocksheets.BlocksheetsImplementationTemplateV2;
import eth.blocksheets.BlocksheetsImplementationV2;

import java.io.IOException;

public class BSCompileTest {

    public static void main(String[] args) throws IOException {

        BlocksheetsImplementationTemplateV2.main(args);

        Jthereum.compile(BlocksheetsImplementationV2.class);

    }

}
