-- Sample data for the back-office server stand-in (stubs/server/BackOfficeServer): the rows its
-- store starts with, on top of the app's tables from src/main/assets/schema.sql. One company, one
-- branch, salesman S01 (password 1234) with his van, a few customers, items, units, prices and
-- today's trip. fulldownload.php builds S01's database file from these rows.
INSERT INTO Company (companyid, companyname, addr1, addr2, city, state, country, postcode, tel, fax, website, taxid, taxbranchid)
VALUES ('C01', 'Sample Trading Co., Ltd.', '99 Main Road', 'Lat Phrao', 'Bangkok', '', 'TH', '10230', '02-000-0000', '02-000-0001', 'www.example.com', '0105500000001', '00000');

INSERT INTO Branch (BranchCode, BranchName, CompanyID, Addr1, Addr2, Tel, Fax, Website, TaxID)
VALUES ('B01', 'Head Office', 'C01', '99 Main Road', 'Lat Phrao', '02-000-0000', '02-000-0001', 'www.example.com', '0105500000001');

INSERT INTO Sales (SalesNo, SalesName, Passwd, CompanyID, PaymentCode, SupNo, VanNo, WhsCode, OrderType, user_id, UseGPS,
    BranchCode, PrefixCode, ItemDisc,
    prefix_invoice, step_invoice, sequencesize_invoice, nextnumber_invoice,
    prefix_orderbooking, step_orderbooking, sequencesize_orderbooking, nextnumber_orderbooking,
    prefix_goodsreturned, step_goodsreturned, sequencesize_goodsreturned, nextnumber_goodsreturned,
    prefix_tempinvoice, step_tempinvoice, sequencesize_tempinvoice, nextnumber_tempinvoice,
    invoiceno, orderbookingno, goodsreturnedno, tempinvoiceno, PaymentNo, TransferNo, ReqNo, CustStockNo, CountNo, last_modified)
VALUES ('S01', 'Somchai Sales', '1234', 'C01', 'CASH', 'S01', 'V01', 'W01', 'VS', '7', 0,
    'B01', 'S01', 0,
    'IV%(y)s%(month)s-', 1, 5, 1,
    'OB%(y)s%(month)s-', 1, 5, 1,
    'RT%(y)s%(month)s-', 1, 5, 1,
    'TI%(y)s%(month)s-', 1, 5, 1,
    '', '', '', '', '', '', '', '', '', datetime('now', 'localtime'));

INSERT INTO Van (VanNo, VanDesc, CarLicense, BranchCode, CompanyID, WHCode, PrefixCode, IsWarehouse, IsUpdateStock)
VALUES ('V01', 'Van 1', '1AB-1234', 'B01', 'C01', 'W01', 'S01', '0', '1');

INSERT INTO TripGroup (GroupCode, GroupName) VALUES ('T01', 'Monday route');
INSERT INTO TripSchedule (SalesNo, GroupCode, VisitDate) VALUES ('S01', 'T01', date('now', 'localtime'));

-- Customer numbers are the back office's partner ids (the app reads them as numbers); the pay type
-- comes from the customer's PayType tag (customer_category, customer_tag), cash without one.
INSERT INTO Customer (CustNo, CustName, Addr1, Addr2, Phone, PayType, Term, CLimit, Balance, GroupCode, ShopTypeCode, BranchCode, Status, OneTime, TaxID, TaxBranchID)
VALUES ('101', 'Corner Shop', '1 Soi 1', 'Bangkok', '081-000-0001', 'CA', 0, 0, 0, 'T01', 'ST1', 'B01', 'A', 0, '', '');
INSERT INTO Customer (CustNo, CustName, Addr1, Addr2, Phone, PayType, Term, CLimit, Balance, GroupCode, ShopTypeCode, BranchCode, Status, OneTime, TaxID, TaxBranchID)
VALUES ('102', 'Mini Mart', '2 Soi 2', 'Bangkok', '081-000-0002', 'CR', 30, 20000, 0, 'T01', 'ST1', 'B01', 'A', 0, '', '');
INSERT INTO Customer (CustNo, CustName, Addr1, Addr2, Phone, PayType, Term, CLimit, Balance, GroupCode, ShopTypeCode, BranchCode, Status, OneTime, TaxID, TaxBranchID)
VALUES ('103', 'Noodle Stall', '3 Market Road', 'Nonthaburi', '081-000-0003', 'CA', 0, 0, 0, 'T01', 'ST2', 'B01', 'A', 0, '', '');
INSERT INTO customer_category (id, name, parent_id) VALUES ('1', 'PayType', NULL);
INSERT INTO customer_category (id, name, parent_id) VALUES ('2', 'Credit', '1');
INSERT INTO customer_tag (category_id, partner_id) VALUES ('2', '102');

INSERT INTO ShopType (ShopTypeCode, ShopTypeName) VALUES ('ST1', 'Grocery');
INSERT INTO ShopType (ShopTypeCode, ShopTypeName) VALUES ('ST2', 'Food stall');

INSERT INTO Unit (UnitCode, UnitName) VALUES ('PC', 'Piece');
INSERT INTO Unit (UnitCode, UnitName) VALUES ('CS', 'Case');

INSERT INTO Item (ItemCode, template_id, ItemDesc, PackSize, Price, Cost, UnitName, VatStatus, tax_id, tax_price_include, tax_amount_type, tax_amount, IsCancel, Approved)
VALUES ('IT001', 'IT001', 'Drinking water 600 ml', 12, 7, 5, 'PC', '1', 1, '0', 'percent', 7, '0', '1');
INSERT INTO Item (ItemCode, template_id, ItemDesc, PackSize, Price, Cost, UnitName, VatStatus, tax_id, tax_price_include, tax_amount_type, tax_amount, IsCancel, Approved)
VALUES ('IT002', 'IT002', 'Soda 325 ml', 24, 15, 11, 'PC', '1', 1, '0', 'percent', 7, '0', '1');
INSERT INTO Item (ItemCode, template_id, ItemDesc, PackSize, Price, Cost, UnitName, VatStatus, tax_id, tax_price_include, tax_amount_type, tax_amount, IsCancel, Approved)
VALUES ('IT003', 'IT003', 'Instant noodles', 30, 6, 4, 'PC', '1', 1, '0', 'percent', 7, '0', '1');

-- UnitFactor is how the app reads it: a piece is 1, a case of 12 is 1.0 / 12 (pack size 1 / UnitFactor).
INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('IT001', 'PC', 1, 7, 5, 1);
INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('IT001', 'CS', 1.0 / 12, 80, 60, 1);
INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('IT002', 'PC', 1, 15, 11, 1);
INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('IT002', 'CS', 1.0 / 24, 340, 264, 1);
INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('IT003', 'PC', 1, 6, 4, 1);
INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('IT003', 'CS', 1.0 / 30, 170, 120, 1);

INSERT INTO GroupPrice (PriceListNo, PriceListDesc, StartDate, EndDate, Alway, Approved) VALUES ('PL01', 'Standard prices', '2020-01-01', '2099-12-31', 1, '1');
INSERT INTO GroupPriceList (PriceListNo, ItemCode, UnitCode, UnitFactor, UnitPrice) VALUES ('PL01', 'IT001', 'PC', '1', 7);
INSERT INTO GroupPriceList (PriceListNo, ItemCode, UnitCode, UnitFactor, UnitPrice) VALUES ('PL01', 'IT002', 'PC', '1', 15);
INSERT INTO GroupPriceList (PriceListNo, ItemCode, UnitCode, UnitFactor, UnitPrice) VALUES ('PL01', 'IT003', 'PC', '1', 6);

INSERT INTO StockOnVan (VanNo, ItemCode, PackSize, OnhandQty, OnhandAmt, BFQty, BFAmt, NetCost, MinStock, MaxStock, DamageQty)
VALUES ('V01', 'IT001', 12, 240, 1200, 240, 1200, 5, 0, 0, 0);
INSERT INTO StockOnVan (VanNo, ItemCode, PackSize, OnhandQty, OnhandAmt, BFQty, BFAmt, NetCost, MinStock, MaxStock, DamageQty)
VALUES ('V01', 'IT002', 24, 240, 2640, 240, 2640, 11, 0, 0, 0);
INSERT INTO StockOnVan (VanNo, ItemCode, PackSize, OnhandQty, OnhandAmt, BFQty, BFAmt, NetCost, MinStock, MaxStock, DamageQty)
VALUES ('V01', 'IT003', 30, 300, 1200, 300, 1200, 4, 0, 0, 0);

INSERT INTO BroadCast (SalesNo, BroadDate, Seq, MessageBroad, IsRead) VALUES ('7', date('now', 'localtime'), '1', 'Welcome. Please send your data before 18:00.', '0');
