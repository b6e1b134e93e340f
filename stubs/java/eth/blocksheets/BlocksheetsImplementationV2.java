// Stand-in for eth.blocksheets.BlocksheetsImplementationV2 (outside code, not available), a contract
// whose source is written by BlocksheetsImplementationTemplateV2.main: edit the template, not this file.
package eth.blocksheets;

import static com.u7.jthereum.ContractStaticImports.emitEvent;
import static com.u7.jthereum.ContractStaticImports.msg;
import static com.u7.jthereum.ContractStaticImports.require;

import com.u7.jthereum.ContractProxyHelper;
import com.u7.jthereum.EventClassHelper;
import com.u7.jthereum.annotations.EventClass;
import com.u7.jthereum.annotations.Indexed;
import com.u7.jthereum.annotations.View;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.Mapping;
import com.u7.jthereum.types.Uint;

/**
 * A sheet of text cells on the blockchain: the deployer writes cells, anyone reads them.
 */

public class BlocksheetsImplementationV2 implements ContractProxyHelper {

    public final String _version = "2";

    /**
     * The deployer; only this address may write cells.
     */
    private Address owner;

    /**
     * Cell text by row, then by column.
     */
    private final Mapping<Uint, Mapping<Uint, String>> cells = new Mapping<>();


    public BlocksheetsImplementationV2() {
        owner = msg.sender;
    }


    public void setCell(Uint row, Uint column, String value) {
        require(msg.sender.equals(owner), "only the owner may write cells");
        cells.get(row).put(column, value);
        emitEvent(new CellChanged(row, column, value));
    }


    @View
    public String getCell(Uint row, Uint column) {
        return cells.get(row).get(column);
    }


    @View
    public String version() {
        return _version;
    }


    @EventClass
    static class CellChanged extends EventClassHelper {
        @Indexed
        final Uint row;
        @Indexed
        final Uint column;
        final String value;

        public CellChanged(Uint row, Uint column, String value) {
            this.row = row;
            this.column = column;
            this.value = value;
        }
    }

}
